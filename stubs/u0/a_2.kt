/* Adapter: Material's outlined Close icon (androidx.compose.material.icons.outlined.CloseKt) under its obfuscated name u0.a_2. */
package u0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** Icons.Outlined.Close */
    fun a(icons: Icons.Outlined): ImageVector = icons.Close
}
