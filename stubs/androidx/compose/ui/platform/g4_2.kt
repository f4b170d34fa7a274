/* Adapter: Compose's ViewConfiguration under its obfuscated name androidx.compose.ui.platform.g4_2 (androidx.compose.ui 1.7). */
package androidx.compose.ui.platform

typealias g4_2 = ViewConfiguration
