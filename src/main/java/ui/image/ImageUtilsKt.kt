/*
 * Helpers that convert Compose sizes, constraints and content scales into the types Coil image
 * requests use.
 */
package ui.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import coil.request.ImageRequest
import coil.size.Scale
import kotlin.math.roundToInt

/**
 * Constraints that fix both width and height at zero.
 */
val ZeroSize: Constraints = Constraints.fixed(0, 0)
/**
 * Clamps into the constraint range; for example, 500f with min 0 and max 300 gives 300f.
 */
fun Constraints.constrainWidth(width: Float): Float =
    width.coerceIn(minWidth.toFloat(), maxWidth.toFloat())
fun Constraints.constrainHeight(height: Float): Float =
    height.coerceIn(minHeight.toFloat(), maxHeight.toFloat())
@Composable
fun toImageRequest(data: Any?): ImageRequest {
    // An existing ImageRequest passes through unchanged; any other value, null included, becomes
    // the data of a new request built with the current composition's context.
    return data as? ImageRequest ?: ImageRequest.Builder(LocalContext.current).data(data).build()
}
fun Size.toIntSize(): IntSize {
    // roundToInt rounds halves toward positive infinity, so 10.5f becomes 11, and it throws on
    // NaN.
    val width = width.roundToInt()
    val height = height.roundToInt()
    return IntSize(width, height)
}
fun ContentScale.toScale(): Scale {
    return when (this) {
        // Only Fit and Inside map to FIT; Crop, FillBounds and every other scale map to FILL.
        ContentScale.Fit, ContentScale.Inside -> Scale.FIT
        else -> Scale.FILL
    }
}
