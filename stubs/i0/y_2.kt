/* Adapter: Compose's IntrinsicSize under its obfuscated name i0.y_2. */
package i0

typealias y_2 = androidx.compose.foundation.layout.IntrinsicSize
