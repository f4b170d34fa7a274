/* Adapter: obfuscated getter of Compose's ImeAction.Companion (ui-text, served): b() = Done. */
package androidx.compose.ui.text.input

/** ImeAction.Done */
fun ImeAction.Companion.b(): ImeAction = ImeAction.Done
