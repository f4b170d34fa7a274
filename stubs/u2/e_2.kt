/* Adapter: Compose's Density under its obfuscated name u2.e_2. */
package u2

typealias e_2 = androidx.compose.ui.unit.Density
