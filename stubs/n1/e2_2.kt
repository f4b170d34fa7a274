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
