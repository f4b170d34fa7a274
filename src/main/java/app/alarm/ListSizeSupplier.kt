/*
 * Returns listState.o() afresh on every call and never caches the value.
 */
package app.alarm

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.o

internal class ListSizeSupplier(private val listState: LazyListState) : () -> Int {
    override fun invoke(): Int {
        return listState.o()
    }
}
