/*
 * Adapter: Material (M2) MaterialTheme under its obfuscated name r0.f1_2 (`f1_2.a` = the object,
 * `f1_2.b` = its $stable, `a(..)` = colors, `c(..)` = typography), and the Colors/Typography getters
 * the decompiled code calls, handing on to androidx.compose.material 1.7.
 */
package r0

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.compose.invokeComposableValue

typealias f1_2 = MaterialTheme

val MaterialTheme.a: MaterialTheme get() = this
val MaterialTheme.b: Int get() = 0

/** MaterialTheme.colors */
fun MaterialTheme.a(composer: Composer, changed: Int): Colors = invokeComposableValue(composer, 0) { MaterialTheme.colors }

/** MaterialTheme.typography */
fun MaterialTheme.c(composer: Composer, changed: Int): Typography = invokeComposableValue(composer, 0) { MaterialTheme.typography }

/** Colors.error, as its Long */
fun Colors.d(): Long = error.value.toLong()

/** Typography.h6 (the about-us headings) */
fun Typography.e(): TextStyle = h6

/** Typography.caption */
fun Typography.g(): TextStyle = caption

/** Colors.error (the recording dot), as Color */
fun Colors.l(): androidx.compose.ui.graphics.Color = error

/** The theme colour of the status bar (primaryVariant). */
fun Colors.n(): androidx.compose.ui.graphics.Color = primaryVariant

/** Colors.background, as its Long */
fun Colors.c(): Long = background.value.toLong()

/** Colors.primary, as its Long */
fun Colors.j(): Long = primary.value.toLong()
