/* Adapter: Compose's LazyGridItemScope under its obfuscated name k0.q_2. */
package k0

typealias q_2 = androidx.compose.foundation.lazy.grid.LazyGridItemScope
