/* Adapter: Compose's LazyGridItemSpanScope under its obfuscated name k0.s_2. */
package k0

typealias s_2 = androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
