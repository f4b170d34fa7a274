/* Adapter: Compose's RoundedCornerShapeKt under its obfuscated name o0.g_2 (Dp as Float). */
package o0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object g_2 {
    /** RoundedCornerShape(size) */
    fun c(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))
}
