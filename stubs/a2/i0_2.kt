/* Adapter: Compose's MeasurePolicy under its obfuscated name a2.i0_2. */
package a2

typealias i0_2 = androidx.compose.ui.layout.MeasurePolicy
