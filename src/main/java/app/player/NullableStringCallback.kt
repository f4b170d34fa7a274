package app.player

import app.main.BreakingNewsUiState

/**
 * Ignores the given string and calls [onSelect] with [breakingNews] if it is present.
 */
class NullableStringCallback(
    private val breakingNews: BreakingNewsUiState?,
    private val onSelect: (BreakingNewsUiState) -> Unit,
) : (String) -> Unit {

    /**
     * The string is dropped; only breakingNews is forwarded.
     */
    override fun invoke(value: String) = dispatchValue(value)

    /** Passes the item to [onSelect] unless it is null. */
    fun dispatchValue(value: String) {
        // Read once so the non-null value checked is the one passed on.
        val bn = breakingNews
        if (bn != null) {
            onSelect(bn)
        }
    }
}
