/*
 * Adapter: Compose's DrawScope under its obfuscated name p1.f_2 (n0 = Dp.toPx, c = size (packed),
 * s0 = drawContext). Sizes and offsets are kept packed in a Long, two floats as Compose packs them.
 */
package p1

import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import m1.m_2

typealias f_2 = DrawScope

fun DrawScope.n0(dp: Float): Float = Dp(dp).toPx()
fun DrawScope.c(): Long = m_2.a(size.width, size.height)
fun DrawScope.s0(): DrawContext = drawContext
