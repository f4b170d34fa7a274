/* Adapter: obfuscated getter of Compose's KeyboardType.Companion (ui-text, served): d() = Number. */
package androidx.compose.ui.text.input

/** KeyboardType.Number */
fun KeyboardType.Companion.d(): KeyboardType = KeyboardType.Number
