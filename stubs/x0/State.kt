/* Adapter: `x0.State` is Compose's State (served), under the name the decompiled callers import. */
package x0

typealias State<T> = androidx.compose.runtime.State<T>
