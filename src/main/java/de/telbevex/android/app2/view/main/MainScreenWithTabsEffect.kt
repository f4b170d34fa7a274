/*
 * Suspending effect that observes whether the bottom sheet is collapsed as a snapshot flow and
 * passes each value to SheetVisibilityCollector, which clears the traffic selection after a
 * collapse. The collection does not finish by itself, so this call stays suspended until the
 * launching coroutine is cancelled.
 */
package de.telbevex.android.app2.view.main

import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import app.traffic.TrafficSpot as TrafficItem
import app.traffic.TrafficViewModel

@OptIn(ExperimentalMaterialApi::class)
class MainScreenWithTabsEffect(
    private val sheetState: BottomSheetState,
    private val trafficViewModel: TrafficViewModel,
    private val selectedItem: MutableState<TrafficItem?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow(SheetVisibilityFlowSource(sheetState))
            .collect(SheetVisibilityCollector(trafficViewModel, selectedItem))
    }
}
