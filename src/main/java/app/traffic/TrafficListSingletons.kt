/*
 * Provides Compose lambdas for the traffic list. One draws the swipe-refresh indicator in a theme
 * colour. The other two render TrafficListScreen with fixed inputs and empty callbacks: one with
 * test speed camera items, one with an empty list. Both samples use the default filters, offer
 * every SortOrder value, sort A_TO_Z, show distances and set loading to true, so they show the
 * list in its refreshing state.
 */
package app.traffic

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.collections.immutable.toImmutableList
import r0.l

/**
 * The lambdas are internal vars, so code in the same module can reassign them, and none of them
 * keeps state between calls. In the populated sample, the !! on the single test item throws a
 * NullPointerException if that call returns null, so that sample cannot render without an item.
 */
object TrafficListSingletons {
    // Refresh indicator of the result list, tinted from the theme colours
    internal var lambda1: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTrigger ->
        SwipeRefreshIndicator(state, refreshTrigger, contentColor = MaterialTheme.colors.l())
    }

    // Sample content with test items and a selected item
    internal var lambda2: @Composable () -> Unit = {
        val fabPadding = 0.dp
        val filters = DefaultFilters
        val sortOptions = SortOrder.values().toList()
        val sortOrder = SortOrder.A_TO_Z
        val resultItems = createTestSpeedCameraItems()
        val selectedMapItemId = createTestSpeedCameraItem(0, currentComposer, 0, 1)!!.id
        val isLoading = true
        TrafficListScreen(
            fabPadding,
            selectedFilters = filters,
            showDistances = true,
            onToggleFilter = {},
            sortingTypes = sortOptions,
            sortingType = sortOrder,
            onSortingTypeChange = {},
            trafficItems = resultItems,
            lastUpdated = selectedMapItemId,
            isLoading = isLoading,
            onDataRefreshRequested = {},
            onReportTraffic = {},
            onItemClicked = {},
            onGoToLocationSettings = {},
            stage = null,
            onListEventProcessed = {},
        )
    }

    // Sample content without any items
    internal var lambda3: @Composable () -> Unit = {
        val fabPadding = 0.dp
        val filters = DefaultFilters
        val sortOptions = SortOrder.values().toList()
        val sortOrder = SortOrder.A_TO_Z
        val isLoading = true
        TrafficListScreen(
            fabPadding,
            selectedFilters = filters,
            showDistances = true,
            onToggleFilter = {},
            sortingTypes = sortOptions,
            sortingType = sortOrder,
            onSortingTypeChange = {},
            trafficItems = emptyList<ListEntry>().toImmutableList(),
            lastUpdated = null,
            isLoading = isLoading,
            onDataRefreshRequested = {},
            onReportTraffic = {},
            onItemClicked = {},
            onGoToLocationSettings = {},
            stage = null,
            onListEventProcessed = {},
        )
    }
}
