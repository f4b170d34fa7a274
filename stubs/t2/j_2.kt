/*
 * Adapter: Compose's TextAlign under its obfuscated name t2.j_2. The decompiled code keeps a
 * TextAlign as its Int (Left 1, Right 2, Center 3, Justify 4, Start 5, End 6): `j_2.b` is the
 * companion, `a()` Center, `b()` Start, and `j_2.g(int)` the TextAlign an Int stands for.
 */
package t2

import androidx.compose.ui.text.style.TextAlign

typealias j_2 = TextAlign

/** TextAlign.Companion */
val TextAlign.Companion.b: TextAlign.Companion get() = this

/** TextAlign.Center, as its Int */
fun TextAlign.Companion.a(): Int = 3

/** TextAlign.Start, as its Int */
fun TextAlign.Companion.b(): Int = 5

/** The TextAlign an Int stands for. */
fun TextAlign.Companion.g(value: Int): TextAlign = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}
