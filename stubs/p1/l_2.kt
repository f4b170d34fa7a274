/* Adapter: Compose's Stroke constructor under its obfuscated name p1.l_2 (width, miter, cap, join, pathEffect; a set bit in the mask = use the default). */
package p1

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Ignores cap and join, unlike Compose's Stroke: always Butt caps and Miter joins.
 */
fun l_2(width: Float, miter: Float, cap: Int, join: Int, pathEffect: PathEffect?, mask: Int, unused: Any?): Stroke =
    Stroke(
        width = if (mask and 1 == 0) width else 0f,
        miter = if (mask and 2 == 0) miter else Stroke.DefaultMiter,
        pathEffect = if (mask and 16 == 0) pathEffect else null,
    )
