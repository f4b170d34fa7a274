/* Adapter: Compose's painterResource (served) as the compiled callers call it, with the composer. */
@file:JvmName("PainterResource")
package f2

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import app.compose.invokeComposableValue

fun painterResource(id: Int, composer: Composer, changed: Int): Painter =
    invokeComposableValue(composer, 0) { androidx.compose.ui.res.painterResource(id) }
