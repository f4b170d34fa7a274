/* Adapter: Material's icon Icons.Outlined.Info under its obfuscated name xn.a_2.a (the readable attachment row's tooltip anchor icon). */
package xn

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** Icons.Outlined.Info */
    fun a(icons: Icons.Outlined): ImageVector = icons.Info
}
