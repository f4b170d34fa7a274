/* Adapter: Compose's LayoutDirection under its obfuscated name u2.r_2. */
package u2

typealias r_2 = androidx.compose.ui.unit.LayoutDirection
