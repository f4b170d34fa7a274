/* Adapter: Compose's Image(painter, ...) under its obfuscated name f0.b0_2, androidx.compose.foundation 1.7 (a set bit in `default` = use the default). */
package f0

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import app.compose.invokeComposable

object b0_2 {
    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter) */
    fun a(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier?,
        alignment: Alignment?,
        contentScale: ContentScale?,
        alpha: Float,
        colorFilter: ColorFilter?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        // The changed argument is not passed on here, whereas Compose's own Image uses it to
        // decide whether the call may be skipped.
        invokeComposable(composer, 0) {
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = if (given(2)) modifier ?: Modifier else Modifier,
                alignment = if (given(3)) alignment ?: Alignment.Center else Alignment.Center,
                contentScale = if (given(4)) contentScale ?: ContentScale.Fit else ContentScale.Fit,
                alpha = if (given(5)) alpha else 1f,
                colorFilter = if (given(6)) colorFilter else null,
            )
        }
    }
}
