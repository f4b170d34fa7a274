/* Adapter: Material's filled Directions icon (material-icons-extended, served) under its obfuscated name t0.d_2: the report form's direction icon. */
package t0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Directions
import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    /** Icons.Filled.Directions */
    fun a(icons: Icons.Filled): ImageVector = icons.Directions
}
