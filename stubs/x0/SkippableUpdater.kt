/* Adapter: `x0.SkippableUpdater` is Compose's SkippableUpdater (served). */
package x0

typealias SkippableUpdater<T> = androidx.compose.runtime.SkippableUpdater<T>
