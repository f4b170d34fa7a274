/* Adapter: Compose's RowScope.weight$default under its obfuscated name i0.v0_2.a (androidx.compose.foundation.layout 1.7; `$default` bit 2 = fill). */
package i0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

object v0_2 {
    fun a(scope: RowScope, modifier: Modifier, weight: Float, fill: Boolean, mask: Int, unused: Any?): Modifier =
        with(scope) { modifier.weight(weight, if (mask and 2 != 0) true else fill) }
}
