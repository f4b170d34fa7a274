package radios

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.n

/** Reads an index value from the list state. */
class IntSupplierLambda(
    private val state: LazyListState,
) : () -> Int {
    /**
     * Reads the state each time it is called, so the value follows scrolling.
     */
    override fun invoke(): Int = state.n()
}
