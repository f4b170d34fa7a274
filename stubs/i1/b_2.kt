/*
 * Adapter: Compose's Alignment under its obfuscated name i1.b_2 (`b_2.a` = Alignment.Companion) and the
 * companion's getters the decompiled code calls, androidx.compose.ui 1.7.
 */
package i1

import androidx.compose.ui.Alignment

object b_2 {
    val a: Alignment.Companion = Alignment.Companion
}

/** CenterVertically */
fun Alignment.Companion.i(): Alignment.Vertical = CenterVertically

/** TopStart */
fun Alignment.Companion.o(): Alignment = TopStart

/** Center */
fun Alignment.Companion.e(): Alignment = Center

/** Start */
fun Alignment.Companion.k(): Alignment.Horizontal = Start

/** Top */
fun Alignment.Companion.l(): Alignment.Vertical = Top
