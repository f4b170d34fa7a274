/* Adapter: Compose's Color under its obfuscated name n1.e2_2 (the decompiled code keeps a Color as its Long). */
package n1

import androidx.compose.ui.graphics.Color

typealias e2_2 = Color

/** Color.Companion */
val Color.Companion.b: Color.Companion get() = this

/** Color.White, as its Long */
fun Color.Companion.h(): Long = Color.White.value.toLong()

/** The Color a Long stands for. */
/** Color.Unspecified, as its Long (the list icon's tint when not selected: the icon's own colours) */
fun Color.Companion.g(): Long = Color.Unspecified.value.toLong()
fun Long.toColor(): Color = Color(toULong())

/** Color box: the Color a Long stands for */
fun Color.Companion.j(value: Long): Color = value.toColor()

/** Color.copy(alpha, red, green, blue) of a Color kept as its Long (a set bit in the mask = keep that channel). */
fun Color.Companion.n(color: Long, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, unused: Any?): Long {
    val c = color.toColor()
    return c.copy(
        alpha = if (mask and 1 == 0) alpha else c.alpha,
        red = if (mask and 2 == 0) red else c.red,
        green = if (mask and 4 == 0) green else c.green,
        blue = if (mask and 8 == 0) blue else c.blue,
    ).value.toLong()
}
