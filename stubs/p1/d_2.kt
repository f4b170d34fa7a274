/* Adapter: Compose's DrawContext under its obfuscated name p1.d_2 (c/b = size get/set (packed), d = canvas, a = transform) and the Canvas (g save, r restore) and DrawTransform (c clipPath) members called on it. */
package p1

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawTransform
import m1.l_2
import m1.m_2

typealias d_2 = DrawContext

fun DrawContext.c(): Long = m_2.a(size.width, size.height)
fun DrawContext.b(size: Long) {
    this.size = Size(l_2.i(size), l_2.g(size))
}
fun DrawContext.d(): Canvas = canvas
fun DrawContext.a(): DrawTransform = transform

fun Canvas.g() = save()
fun Canvas.r() = restore()

/** clipPath(path, clipOp as its Int) */
fun DrawTransform.c(path: Path, clipOp: Int) = clipPath(path, if (clipOp == 0) ClipOp.Difference else ClipOp.Intersect)
