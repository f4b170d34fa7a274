/* Adapter: `b0.FiniteAnimationSpec` is Compose's FiniteAnimationSpec (served, animation-core). */
package b0

typealias FiniteAnimationSpec<T> = androidx.compose.animation.core.FiniteAnimationSpec<T>
