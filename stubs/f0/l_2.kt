/* Adapter: Compose's Canvas(modifier, onDraw) under its obfuscated name f0.l_2, androidx.compose.foundation 1.7. */
package f0

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.compose.invokeComposable

object l_2 {
    fun a(modifier: Modifier, onDraw: (DrawScope) -> Unit, composer: Composer, changed: Int) =
        invokeComposable(composer, 0) { Canvas(modifier) { onDraw(this) } }
}
