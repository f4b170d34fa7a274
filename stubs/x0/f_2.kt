/* Adapter: Compose's Applier under its obfuscated name x0.f_2, androidx.compose.runtime 1.7. */
package x0

typealias f_2<N> = androidx.compose.runtime.Applier<N>
