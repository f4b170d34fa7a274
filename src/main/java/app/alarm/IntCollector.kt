/*
 * Writes each emitted Int into the given state through setIntStateValue, in emission order.
 */
package app.alarm

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class IntCollector(private val state: MutableState<Int>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        collectValue(value)
    }

    suspend fun collectValue(value: Int) {
        setIntStateValue(state, value)
    }
}
