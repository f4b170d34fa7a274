/* Adapter: Compose's RowScope under its obfuscated name i0.w0_2. */
package i0

typealias w0_2 = androidx.compose.foundation.layout.RowScope
