/* Adapter: `i1.Modifier` is Compose's Modifier (served, compose-ui). */
package i1

typealias Modifier = androidx.compose.ui.Modifier
