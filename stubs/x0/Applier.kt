/* Adapter: `x0.Applier` is Compose's androidx.compose.runtime.Applier<*> (served), under the name the decompiled callers import. */
package x0

typealias Applier<N> = androidx.compose.runtime.Applier<N>
