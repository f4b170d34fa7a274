/* Adapter: `i0.BoxWithConstraintsScope` is Compose's BoxWithConstraintsScope (served). */
package i0

typealias BoxWithConstraintsScope = androidx.compose.foundation.layout.BoxWithConstraintsScope
