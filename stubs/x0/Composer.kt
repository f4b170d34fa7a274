/* Adapter: `x0.Composer` is Compose's androidx.compose.runtime.Composer (served), under the name the decompiled callers import. */
package x0

typealias Composer = androidx.compose.runtime.Composer
