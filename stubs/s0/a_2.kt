/* Adapter: Material's Icons under its obfuscated name s0.a_2 (a_3.a = Icons.Filled, b_2.a = Icons.Outlined; a = Icons itself, a.a() = Icons.Default). */
package s0

import androidx.compose.material.icons.Icons

object a_2 {
    /** Icons */
    val a: a_2 get() = this

    /** Icons.Default */
    fun a(): Icons.Filled = Icons.Default

    object a_3 {
        val a: Icons.Filled = Icons.Filled
    }

    object b_2 {
        val a: Icons.Outlined = Icons.Outlined
    }
}
