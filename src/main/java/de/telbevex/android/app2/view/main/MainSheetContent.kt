/*
 * Renders the bottom sheet body: a one-dp transparent strip, then either the info panel for the
 * selected traffic item or an empty box sized by the sheet offset. The panel receives whether the
 * traffic view is in map mode, the current traffic state, and actions that expand, collapse or
 * clear the selection, all routed to the traffic view model.
 */
package de.telbevex.android.app2.view.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.traffic.TrafficSpot as TrafficItem
import app.traffic.TrafficItemInfoPanel as TrafficSheetContent
import app.traffic.ViewMode as TrafficViewMode
import app.traffic.TrafficViewModel

class MainSheetContent(
    private val sheetOffset: Dp,
    private val trafficViewModel: TrafficViewModel,
    private val selectedItem: MutableState<TrafficItem?>
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(bottomSheetScaffold: ColumnScope, composer: Composer, changed: Int) {
        invokeComposable(composer, 0) { mainSheetContent(bottomSheetScaffold) }
    }

    @Composable
    private fun mainSheetContent(bottomSheetScaffold: ColumnScope) {
        val scaffoldModifier = Modifier
        Box(
            scaffoldModifier
                .height(1.dp)
                .fillMaxWidth()
                .background(Color.Transparent)
        )
        val selectedTab = selectedItem.value
        // Null means no item is selected; the else branch then reserves an empty square whose
        // width and height both equal the sheet offset.
        if (selectedTab != null) {
            // Reads the state again instead of using the local; with no write in between, both
            // reads return the same item.
            val selectedTabValue = selectedItem.value!!
            // The boolean argument is true only when the traffic view mode is Map.
            TrafficSheetContent(
                selectedTabValue,
                sheetOffset,
                trafficViewModel.viewMode == TrafficViewMode.Map,
                trafficViewModel.state.value,
                ExpandSheetAction(trafficViewModel),
                CollapseSheetAction(trafficViewModel),
                ResetSheetAction(trafficViewModel)
            )
        } else {
            val emptySheetModifier = Modifier.size(sheetOffset)
            Box(emptySheetModifier) {}
        }
    }
}
