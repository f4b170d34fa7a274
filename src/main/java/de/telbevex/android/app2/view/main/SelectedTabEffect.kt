/*
 * Syncs the sheet with one traffic item: a non-null item is stored first and the sheet then
 * expanded if it is not expanded already, while null collapses an expanded sheet before the stored
 * item is cleared.
 */
package de.telbevex.android.app2.view.main

import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.traffic.TrafficSpot as TrafficItem

@OptIn(ExperimentalMaterialApi::class)
class SelectedTabEffect(
    private val tab: TrafficItem?,
    private val sheetState: BottomSheetState,
    private val selectedTabState: MutableState<TrafficItem?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (tab != null) {
            selectedTabState.value = tab
            if (!sheetState.isExpanded) {
                // expand suspends while the sheet animates, so the effect finishes only once the
                // sheet is open or the effect is cancelled.
                sheetState.expand()
            }
        } else {
            // Collapse first so the content stays visible while the sheet closes
            if (sheetState.isExpanded) {
                sheetState.collapse()
            }
            selectedTabState.value = null
        }
    }
}
