/* Adapter: Compose's AndroidView(factory, modifier, update) under its obfuscated name w2.e_2 (a set bit in `default` = use the default), androidx.compose.ui 1.7. */
package w2

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.invokeComposable

object e_2 {
    fun <T : View> a(factory: (Context) -> T, modifier: Modifier?, update: ((T) -> Unit)?, composer: Composer, changed: Int, default: Int) =
        invokeComposable(composer, 0) {
            AndroidView(
                factory = factory,
                modifier = if (default and 2 == 0) modifier ?: Modifier else Modifier,
                update = if (default and 4 == 0) update ?: {} else ({}),
            )
        }
}
