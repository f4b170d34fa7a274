/* Adapter: Compose's CompositionLocalsKt under its obfuscated name androidx.compose.ui.platform.d1_2 (androidx.compose.ui 1.7). */
package androidx.compose.ui.platform

object d1_2 {
    /** LocalDensity */
    fun e() = LocalDensity

    /** LocalLayoutDirection */
    fun j() = LocalLayoutDirection

    /** LocalViewConfiguration */
    fun n() = LocalViewConfiguration
}
