package de.telbevex.android.app2.view.main

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import app.traffic.TrafficSpot as TrafficItem
import app.traffic.TrafficViewModel

/**
 * Reacts to sheet collapse by clearing the traffic selection in the view model.
 */
class SheetVisibilityCollector(
    private val trafficViewModel: TrafficViewModel,
    private val selectedItem: MutableState<TrafficItem?>
) : FlowCollector<Boolean> {

    // Clears the selection once the sheet has collapsed while an item is shown
    override suspend fun emit(collapsed: Boolean) {
        // Expanding, or collapsing with nothing selected, leaves the view model untouched.
        if (!collapsed || selectedItem.value == null) {
            return
        }
        trafficViewModel.selectItem(null)
    }
}
