/*
 * Adapter: `j0.h_2` is Compose foundation's LazyItemScope (served).
 */
package j0

typealias h_2 = androidx.compose.foundation.lazy.LazyItemScope
