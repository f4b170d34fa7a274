/* Adapter: Compose's painterResource under its obfuscated name f2.c_2, androidx.compose.ui 1.7. */
package f2

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.compose.invokeComposableValue

object c_2 {
    /** painterResource(id) */
    fun d(id: Int, composer: Composer, changed: Int): Painter = invokeComposableValue(composer, 0) { painterResource(id) }
}
