/* Adapter: Compose's CompositionLocals under its obfuscated name androidx.compose.ui.platform.d1_2 (e LocalDensity, j LocalLayoutDirection, n LocalViewConfiguration). */
package androidx.compose.ui.platform

object d1_2 {
    fun e() = LocalDensity
    fun j() = LocalLayoutDirection
    fun n() = LocalViewConfiguration
}
