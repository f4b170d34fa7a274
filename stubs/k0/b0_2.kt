/* Adapter: Compose's LazyGridScope under its obfuscated name k0.b0_2. */
package k0

typealias b0_2 = androidx.compose.foundation.lazy.grid.LazyGridScope
