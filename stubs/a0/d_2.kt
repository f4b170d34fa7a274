/* Adapter: Compose's AnimatedVisibilityScope under its obfuscated name a0.d_2. */
package a0

typealias d_2 = androidx.compose.animation.AnimatedVisibilityScope
