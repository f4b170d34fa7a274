/* Adapter: Compose's DrawScope draw calls under their obfuscated name p1.e_2 (o = drawRect, q = drawRoundRect; colours, offsets, sizes and radii as packed Longs; a set bit in the mask = use the default). */
package p1

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import m1.a_2
import m1.f_2
import m1.l_2
import n1.toColor

/**
 * Both calls ignore blendMode and always draw with SrcOver, unlike Compose, which uses the blend
 * mode passed.
 */
object e_2 {
    /** drawRect(color, topLeft, size, alpha, style, colorFilter, blendMode) */
    fun o(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, blendMode: Int, mask: Int, unused: Any?) {
        val origin = if (mask and 2 == 0) Offset(f_2.o(topLeft), f_2.p(topLeft)) else Offset.Zero
        scope.drawRect(
            color = color.toColor(),
            topLeft = origin,
            size = if (mask and 4 == 0) Size(l_2.i(size), l_2.g(size)) else Size(scope.size.width - origin.x, scope.size.height - origin.y),
            alpha = if (mask and 8 == 0) alpha else 1f,
            style = if (mask and 16 == 0) style ?: Fill else Fill,
            colorFilter = if (mask and 32 == 0) colorFilter else null,
        )
    }

    /** drawRoundRect(color, topLeft, size, cornerRadius, style, alpha, colorFilter, blendMode) */
    fun q(scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle?, alpha: Float, colorFilter: ColorFilter?, blendMode: Int, mask: Int, unused: Any?) {
        scope.drawRoundRect(
            color = color.toColor(),
            topLeft = if (mask and 2 == 0) Offset(f_2.o(topLeft), f_2.p(topLeft)) else Offset.Zero,
            size = if (mask and 4 == 0) Size(l_2.i(size), l_2.g(size)) else scope.size,
            cornerRadius = if (mask and 8 == 0) CornerRadius(a_2.d(cornerRadius), a_2.e(cornerRadius)) else CornerRadius.Zero,
            style = if (mask and 16 == 0) style ?: Fill else Fill,
            alpha = if (mask and 32 == 0) alpha else 1f,
            colorFilter = if (mask and 64 == 0) colorFilter else null,
            blendMode = BlendMode.SrcOver,
        )
    }
}
