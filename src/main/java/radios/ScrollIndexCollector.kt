package radios

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicReference

/**
 * Hides the channel list's header while the list scrolls down and shows it again when it scrolls
 * up, from the first visible item's index; the first index seen only becomes the reference.
 */
class ScrollIndexCollector(
    private val lastIndex: AtomicReference<Int?>,
    private val isHeaderHidden: MutableState<Boolean>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Swaps in the new index first; the first value has nothing to compare with, so the header
        // stays as it is.
        val last = lastIndex.getAndSet(value) ?: return
        // An unchanged index, e.g. 4 then 4, leaves the header alone.
        if (value > last) isHeaderHidden.value = true
        else if (value < last) isHeaderHidden.value = false
    }
}
