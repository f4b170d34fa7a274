/* Adapter: Compose's ViewConfiguration under its obfuscated name androidx.compose.ui.platform.g4_2. */
package androidx.compose.ui.platform

typealias g4_2 = ViewConfiguration
