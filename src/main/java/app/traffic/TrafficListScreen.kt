/*
 * Builds the traffic list screen: a swipe-to-refresh list of headers and traffic spots under a
 * translucent filter bar, with sort, report and location controls stacked at the bottom. Data,
 * loading state, filters and sort order all come in as parameters, and changes go back out through
 * callbacks. The only local state is the list scroll position and whether the sort spinner is
 * open. A pending ListEvent drives scrolling and, once handled, goes to onListEventProcessed. An
 * empty item list swaps the list for centred placeholder text and hides the location toast.
 */
package app.traffic

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import appbar.AppBars
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.traffic.map.LocationTrafficToast
import de.telbevex.android.app2.view.traffic.map.CommonTrafficFloatingButton
import de.telbevex.android.app2.view.traffic.map.ReportTrafficFloatingButton
import icons.Sorting
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.ads.BasicSpinner

/**
 * Resolves a SortOrder to its string resource id; the when is exhaustive, so a new enum value will
 * not compile until it is mapped here.
 */
fun mapSortingTypeToText(sortingType: SortOrder): Int = when (sortingType) {
    SortOrder.A_TO_Z -> R.string.sorting_a_z
    SortOrder.Z_TO_A -> R.string.sorting_z_a
    SortOrder.BY_CATEGORY -> R.string.sorting_category
    SortOrder.BY_DISTANCE -> R.string.sorting_by_distance
}

internal val DefaultFilters: FiltersSelection = FiltersSelection(
    reportActive = false,
    cameraActive = false,
    parkingAvailable = true,
    parkingActive = false
)

@Composable
internal fun TrafficListScreen(
    topDrawSafeZone: Dp,
    bottomDrawSafeZone: Dp = 0.dp,
    selectedFilters: FiltersSelection,
    showDistances: Boolean,
    locationPermission: LocationPermissionState = LocationPermissionState.NOT_NEEDED,
    onToggleFilter: (FilterCategory) -> Unit,
    sortingTypes: List<SortOrder>,
    sortingType: SortOrder?,
    onSortingTypeChange: (SortOrder) -> Unit,
    trafficItems: ImmutableList<ListEntry>,
    lastUpdated: Long?,
    isLoading: Boolean,
    onDataRefreshRequested: () -> Unit,
    onGoToLocationSettings: () -> Unit,
    onItemClicked: (TrafficSpot) -> Unit,
    onReportTraffic: () -> Unit,
    stage: ListEvent?,
    onListEventProcessed: (ListEvent) -> Unit
) {
    AppBars.Top(title = "Verkehr-Liste")

    // Reused both to pick placeholder or list and to hide the location toast.
    val isEmpty = trafficItems.isEmpty()

    Box(modifier = Modifier.fillMaxSize()) {
        // filterWidth is the top inset for the refresh indicator, the placeholder and the list, so
        // they start below the TrafficFilters bar drawn over them later in this Box.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = isLoading),
            onRefresh = onDataRefreshRequested,
            indicatorPadding = PaddingValues(top = filterWidth),
            indicator = { state, refreshTrigger ->
                SwipeRefreshIndicator(state = state, refreshTriggerDistance = refreshTrigger)
            }
        ) {
            val listState = rememberLazyListState()
            // The effect restarts only when stage changes, so this lets it call the latest
            // callback rather than the one captured at launch.
            val currentOnListEventProcessed by rememberUpdatedState(onListEventProcessed)

            // Scrolls as requested by the pending list event, then reports it as processed
            LaunchedEffect(stage) {
                if (stage != null) {
                    // ScrollTo looks for the first Item whose spot equals the target; with a
                    // header at 0 and the target as the first item, index is 1.
                    if (stage == ListEvent.Reset) {
                        listState.scrollToItem(0)
                    } else if (stage is ListEvent.ScrollTo) {
                        val index = trafficItems.indexOfFirst {
                            it is ListEntry.Item && it.spot == stage.spot
                        }
                        // indexOfFirst gives -1 when the spot is absent from trafficItems, which
                        // skips the scroll.
                        if (index >= 0 && index < trafficItems.size) {
                            listState.scrollToItem(index)
                        }
                    }
                    // Called for every non-null stage, including a ScrollTo whose spot was not
                    // found.
                    currentOnListEventProcessed(stage)
                }
            }

            if (isEmpty) {
                // Bottom padding is the larger of bottomDrawSafeZone and topDrawSafeZone + 10dp;
                // 0dp and 24dp give 34dp. The 0.1/0.8/0.1 weights keep the text in the middle 80%
                // of the width.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            top = filterWidth,
                            bottom = max(bottomDrawSafeZone, topDrawSafeZone + 10.dp)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.weight(0.1f))
                    Text(
                        text = stringResource(id = R.string.no_data_in_traffic_list),
                        modifier = Modifier.weight(0.8f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )
                    Spacer(modifier = Modifier.weight(0.1f))
                }
            } else {
                // Content from MapSheetOpenAction is rebuilt only when one of these four inputs
                // changes, so recompositions for loading or filter changes reuse it.
                val listContent = remember(trafficItems, lastUpdated, showDistances, onItemClicked) {
                    MapSheetOpenAction(trafficItems, lastUpdated, showDistances, onItemClicked)
                }

                // Shares listState with the LaunchedEffect above and uses the placeholder's
                // insets.
                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(
                        top = filterWidth,
                        bottom = max(bottomDrawSafeZone, topDrawSafeZone + 10.dp)
                    ),
                    content = listContent
                )
            }
        }

        // Its gradient runs from 0.5 to 0.75 to 0.5 to 0.1 alpha of the background colour, so rows
        // scrolled under it stay partly visible.
        TrafficFilters(
            Modifier.background(
                Brush.verticalGradient(
                    listOf(
                        MaterialTheme.colors.background.copy(alpha = 0.5f),
                        MaterialTheme.colors.background.copy(alpha = 0.75f),
                        MaterialTheme.colors.background.copy(alpha = 0.5f),
                        MaterialTheme.colors.background.copy(alpha = 0.1f)
                    )
                )
            ),
            selectedFilters,
            onToggleFilter
        )

        // The sort button sets this and the spinner's onClose clears it.
        var isSortingExpanded by remember { mutableStateOf(false) }

        // Pinned to the bottom of the Box; animateContentSize smooths size changes such as the
        // location toast appearing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .align(Alignment.BottomCenter)
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = topDrawSafeZone + 15.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CommonTrafficFloatingButton(
                imageVector = Icons.Filled.Sorting,
                onClick = { isSortingExpanded = true }
            )

            // Captured here so itemText can resolve the resource ids with getString.
            val context = LocalContext.current

            BasicSpinner(
                dataList = sortingTypes,
                selectedItem = sortingType,
                expanded = isSortingExpanded,
                itemText = { item: SortOrder ->
                    context.getString(mapSortingTypeToText(item))
                },
                onItemSelected = { onSortingTypeChange(it) },
                onClose = { isSortingExpanded = false }
            )
            Spacer(modifier = Modifier.height(12.dp))
            ReportTrafficFloatingButton(
                onReportTraffic = onReportTraffic
            )
            Spacer(modifier = Modifier.height(5.dp))

            if (!isEmpty) {
                LocationTrafficToast(locationPermission, onGoToLocationSettings)
            }
        }
    }
}

/**
 * Sample data: one header followed by an Item for each non-null createTestSpeedCameraItem result
 * over indices 0 to 100, at most 102 entries.
 */
@Composable
fun createTestSpeedCameraItems(): ImmutableList<ListEntry> {
    val items = (0..100)
        .mapNotNull { createTestSpeedCameraItem(it, currentComposer, 0, 0) }
        .map { ListEntry.Item(it) }
    val list = ArrayList<ListEntry>()
    list.add(ListEntry.Header("Some category"))
    list.addAll(items)
    return list.toImmutableList()
}
