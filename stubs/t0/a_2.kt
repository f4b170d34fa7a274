/* Adapter: Material's filled Add icon (androidx.compose.material.icons.filled.AddKt) under its obfuscated name t0.a_2. */
package t0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** Icons.Filled.Add */
    fun a(icons: Icons.Filled): ImageVector = icons.Add
}
