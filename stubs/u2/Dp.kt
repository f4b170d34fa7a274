/* Adapter: `u2.Dp` is Compose's Dp (served, ui-unit); `u2.sp` is Int.sp packed as the compiled callers pass it. */
package u2

typealias Dp = androidx.compose.ui.unit.Dp

/** Int.sp as the packed TextUnit the compiled Text takes. */
val Int.sp: Long get() = t_2.e(this)
