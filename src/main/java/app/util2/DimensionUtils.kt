/*
 * Converts dp to pixels using display density; the Int version truncates.
 */
package app.util2

import android.content.Context

internal fun Float.dpToPx(context: Context): Float {
    return this * context.resources.displayMetrics.density
}

internal fun Int.dpToPxInt(context: Context): Int {
    return this.toFloat().dpToPx(context).toInt()
}
