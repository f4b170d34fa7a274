/* Adapter: Material (M2) Icon under its obfuscated name r0.a1_2 (a = painter form, b = image-vector form), androidx.compose.material 1.7 (tint as Long; a set bit in `default` = use the default). */
package r0

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import app.compose.invokeComposable
import n1.toColor

object a1_2 {
    /** Icon(painter, contentDescription, modifier, tint) */
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) {
        invokeComposable(composer, 0) {
            val mod = if (default and 4 == 0) modifier ?: Modifier else Modifier
            if (default and 8 == 0) Icon(painter, contentDescription, mod, tint.toColor()) else Icon(painter, contentDescription, mod)
        }
    }

    /** Icon(imageVector, contentDescription, modifier, tint) */
    fun b(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) {
        invokeComposable(composer, 0) {
            val mod = if (default and 4 == 0) modifier ?: Modifier else Modifier
            if (default and 8 == 0) Icon(imageVector, contentDescription, mod, tint.toColor()) else Icon(imageVector, contentDescription, mod)
        }
    }
}
