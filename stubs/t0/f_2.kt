/* Adapter: Material's filled Call icon (androidx.compose.material.icons.filled.CallKt) under its obfuscated name t0.f_2. */
package t0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.ui.graphics.vector.ImageVector

object f_2 {
    /** Icons.Filled.Call */
    fun a(icons: Icons.Filled): ImageVector = icons.Call
}
