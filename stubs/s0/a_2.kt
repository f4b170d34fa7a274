/* Adapter: Material's Icons under its obfuscated name s0.a_2 (a_3.a = Icons.Filled, b_2.a = Icons.Outlined). */
package s0

import androidx.compose.material.icons.Icons

object a_2 {
    object a_3 {
        val a: Icons.Filled = Icons.Filled
    }

    object b_2 {
        val a: Icons.Outlined = Icons.Outlined
    }
}
