/*
 * Feeds device-location updates into the view model. When a value differs from the current state,
 * it writes a copy of the state with the new flag and then refreshes the item lists. Repeating the
 * current value changes nothing.
 */
package app.traffic

import kotlinx.coroutines.flow.FlowCollector

internal class LocationEnabledCollector(
    private val viewModel: TrafficViewModel,
) : FlowCollector<Boolean> {

    override suspend fun emit(locationEnabled: Boolean) {
        if (viewModel.getState().isDeviceLocationEnabled != locationEnabled) {
            val newState = viewModel.getState().copy(isDeviceLocationEnabled = locationEnabled)
            applyState(viewModel, newState)
            viewModel.refreshItemLists()
        }
        viewModel.logTag
        // The message is only built; nothing is logged.
        "onReceive: isDeviceLocationEnabled = $locationEnabled"
    }
}
