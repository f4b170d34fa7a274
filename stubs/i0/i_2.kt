@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
/* Adapter: Compose's BoxKt under its obfuscated name i0.i_2 (h = rememberBoxMeasurePolicy, the library's own), androidx.compose.foundation.layout 1.7. */
package i0

import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.compose.invokeComposableValue

object i_2 {
    /** rememberBoxMeasurePolicy(alignment, propagateMinConstraints) */
    fun h(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int): MeasurePolicy =
        invokeComposableValue(composer, 0) { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
}
