/*
 * View and layout helpers for inflating, margins and padding.
 */
package app.util2

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Passing this group as parent lets the inflated root take its layout params, without attaching by
 * default.
 */
internal fun ViewGroup.inflate(
    @LayoutRes layoutResId: Int,
    attachToRoot: Boolean = false
): View = context.inflater.inflate(layoutResId, this, attachToRoot)

/**
 * Requires MarginLayoutParams; any other params type throws on the cast.
 */
internal fun View.setBottomMargin(size: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = size
}

internal fun View.setTopMargin(size: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).topMargin = size
}

internal fun View.setBottomPadding(size: Int) {
    // Only the named side changes; the other padding values are reread and kept.
    setPadding(paddingLeft, paddingTop, paddingRight, size)
}

internal fun View.setHorizontalVerticalMargins(horizontal: Int, vertical: Int, withBottomMargin: Boolean) {
    // Replaces any existing layout params with full-width, wrap-content RecyclerView params; the
    // bottom margin is vertical or 0.
    layoutParams = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT,
        RecyclerView.LayoutParams.WRAP_CONTENT
    ).apply {
        setMargins(horizontal, vertical, horizontal, if (withBottomMargin) vertical else 0)
    }
}

internal fun View.setVerticalPadding(size: Int) {
    setPadding(paddingLeft, size, paddingRight, size)
}
