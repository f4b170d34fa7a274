/* Adapter: `x0.Updater` is Compose's Updater (served). */
package x0

typealias Updater<T> = androidx.compose.runtime.Updater<T>
