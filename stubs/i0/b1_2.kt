/* Adapter: Compose's Spacer under its obfuscated name i0.b1_2, androidx.compose.foundation.layout 1.7. */
package i0

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.invokeComposable

object b1_2 {
    /** Spacer(modifier) */
    fun a(modifier: Modifier, composer: Composer, changed: Int) = invokeComposable(composer, 0) { Spacer(modifier) }
}
