/* Adapter: Compose's AndroidCompositionLocals under its obfuscated name androidx.compose.ui.platform.l0_2 (g = LocalContext). */
package androidx.compose.ui.platform

object l0_2 {
    /** LocalContext */
    fun g() = LocalContext
}
