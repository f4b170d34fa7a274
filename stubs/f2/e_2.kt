/* Adapter: Compose's stringResource under its obfuscated name f2.e_2, androidx.compose.ui 1.7. */
package f2

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.compose.invokeComposableValue

object e_2 {
    /** stringResource(id) */
    fun a(id: Int, composer: Composer, changed: Int): String = invokeComposableValue(composer, 0) { stringResource(id) }
}
