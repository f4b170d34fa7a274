/* Adapter: Compose's AndroidCompositionLocals_androidKt under its obfuscated name androidx.compose.ui.platform.l0_2 (androidx.compose.ui 1.7). */
package androidx.compose.ui.platform

object l0_2 {
    /** LocalContext */
    fun g() = LocalContext
}
