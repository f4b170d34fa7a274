@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
/* Adapter: Compose's RowKt under its obfuscated name i0.u0_2 (a = rowMeasurePolicy, the library's own, called with the composer), androidx.compose.foundation.layout 1.7. */
package i0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.compose.invokeComposableValue

object u0_2 {
    /** rowMeasurePolicy(horizontalArrangement, verticalAlignment) */
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        invokeComposableValue(composer, 0) { rowMeasurePolicy(arrangement, alignment) }
}
