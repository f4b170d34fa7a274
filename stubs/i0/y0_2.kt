/* Adapter: Compose's SizeKt under its obfuscated name i0.y0_2 (Dp as Float; `$default` masks honoured), androidx.compose.foundation.layout 1.7. */
package i0

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * A null modifier in n and a null align in G fall back to Modifier and CenterVertically here,
 * whereas Compose's own fillMaxWidth and wrapContentHeight reject null in those places.
 */
object y0_2 {
    /** Modifier.fillMaxWidth(fraction) ($default: bit 1 = fraction) */
    fun n(modifier: Modifier?, fraction: Float, mask: Int, unused: Any?): Modifier =
        (modifier ?: Modifier).fillMaxWidth(if (mask and 1 != 0) 1f else fraction)

    /** Modifier.fillMaxHeight(fraction) ($default: bit 1 = fraction) */
    fun j(modifier: Modifier, fraction: Float, mask: Int, unused: Any?): Modifier =
        modifier.fillMaxHeight(if (mask and 1 != 0) 1f else fraction)

    /** Modifier.fillMaxSize(fraction) ($default: bit 1 = fraction) */
    fun l(modifier: Modifier, fraction: Float, mask: Int, unused: Any?): Modifier =
        modifier.fillMaxSize(if (mask and 1 != 0) 1f else fraction)

    /** Modifier.height(dp) */
    fun o(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

    /** Modifier.wrapContentHeight(align, unbounded) ($default: bit 1 = align, bit 2 = unbounded) */
    fun G(modifier: Modifier, align: Alignment.Vertical?, unbounded: Boolean, mask: Int, unused: Any?): Modifier =
        modifier.wrapContentHeight(
            if (mask and 1 != 0) Alignment.CenterVertically else align ?: Alignment.CenterVertically,
            if (mask and 2 != 0) false else unbounded,
        )

    /** Modifier.size(dp) */
    fun y(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    /** Modifier.width(dp) */
    fun C(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))
}
