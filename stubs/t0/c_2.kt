/* Adapter: Material's filled forward arrow icon (material-icons-core, served) under its obfuscated name t0.c_2: the settings rows' trailing arrow. */
package t0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    /** Icons.Filled.KeyboardArrowRight */
    @Suppress("DEPRECATION")
    fun a(icons: Icons.Filled): ImageVector = icons.KeyboardArrowRight
}
