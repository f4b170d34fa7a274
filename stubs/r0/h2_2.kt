/* Adapter: Material (M2) Surface under its obfuscated name r0.h2_2, androidx.compose.material 1.7 (Color as Long, Dp as Float; a set bit in `default` = use the default). */
package r0

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.compose.invokeComposable
import n1.toColor

object h2_2 {
    /** Surface(modifier, shape, color, contentColor, border, elevation, content) */
    @Suppress("UNCHECKED_CAST")
    fun a(
        modifier: Modifier?,
        shape: Shape?,
        color: Long,
        contentColor: Long,
        border: BorderStroke?,
        elevation: Float,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        invokeComposable(composer, 0) {
            Surface(
                modifier = if (given(0)) modifier ?: Modifier else Modifier,
                shape = if (given(1)) shape ?: RectangleShape else RectangleShape,
                color = color.toColor(),
                contentColor = contentColor.toColor(),
                border = if (given(4)) border else null,
                elevation = if (given(5)) Dp(elevation) else Dp(0f),
                content = content as @Composable () -> Unit,
            )
        }
    }
}
