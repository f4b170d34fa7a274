/*
 * Adapter: Compose's Arrangement under its obfuscated name i0.c_2 (`c_2.a` = the object, nested
 * type names d_2 = Horizontal, e_2 = HorizontalOrVertical) and the members called on it,
 * androidx.compose.foundation.layout 1.7 (Dp as Float).
 */
package i0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

object c_2 {
    val a: Arrangement = Arrangement

    typealias d_2 = Arrangement.Horizontal
    typealias e_2 = Arrangement.HorizontalOrVertical
}

/** Arrangement.spacedBy(space) */
fun Arrangement.n(space: Float): Arrangement.HorizontalOrVertical = spacedBy(Dp(space))

/** Arrangement.SpaceAround */
fun Arrangement.c(): Arrangement.HorizontalOrVertical = Arrangement.SpaceAround

/** Arrangement.Start */
fun Arrangement.f(): Arrangement.Horizontal = Arrangement.Start

/** Arrangement.Center: callers use it both as a column's vertical and as a row's horizontal arrangement. */
fun Arrangement.b(): Arrangement.HorizontalOrVertical = Arrangement.Center
