/* Adapter: Compose's PaddingKt under its obfuscated name i0.l0_2 (Dp as Float; `$default` masks honoured), androidx.compose.foundation.layout 1.7. */
package i0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object l0_2 {
    /** Modifier.padding(all) */
    fun i(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    /** Modifier.padding(horizontal, vertical) ($default: bit 1 = horizontal, bit 2 = vertical) */
    fun k(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int, unused: Any?): Modifier =
        modifier.padding(
            horizontal = if (mask and 1 != 0) Dp(0f) else Dp(horizontal),
            vertical = if (mask and 2 != 0) Dp(0f) else Dp(vertical),
        )

    /** Modifier.padding(start, top, end, bottom) ($default: bit 1 = start, 2 = top, 4 = end, 8 = bottom) */
    fun m(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int, unused: Any?): Modifier =
        modifier.padding(
            start = Dp(if (mask and 1 != 0) 0f else start),
            top = Dp(if (mask and 2 != 0) 0f else top),
            end = Dp(if (mask and 4 != 0) 0f else end),
            bottom = Dp(if (mask and 8 != 0) 0f else bottom),
        )

    /** PaddingValues(horizontal, vertical) */
    fun b(horizontal: Float, vertical: Float): PaddingValues = PaddingValues(Dp(horizontal), Dp(vertical))
}
