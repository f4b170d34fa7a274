package app.player

import app.main.BreakingNewsUiState

/**
 * Calls [onSelect] with [breakingNews] if it is present.
 */
class NullableCallbackInvoker(
    private val breakingNews: BreakingNewsUiState?,
    private val onSelect: (BreakingNewsUiState) -> Unit,
) : () -> Unit {

    /**
     * Does nothing when breakingNews is null.
     */
    override fun invoke() = invokeIfPresent()

    /** Passes the item to [onSelect] unless it is null. */
    fun invokeIfPresent() {
        // Local copy lets the null check smart-cast the property.
        val bn = breakingNews
        if (bn != null) {
            onSelect(bn)
        }
    }
}
