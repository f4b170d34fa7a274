/* Adapter: obfuscated `n2.z_2` = Compose's FontWeight; `z_2.q` = its Companion, `.a()` = Bold. */
package n2

import androidx.compose.ui.text.font.FontWeight

object z_2 {
    object q {
        fun a(): FontWeight = FontWeight.Bold
    }
}
