/*
 * Holds ready-made composable lambdas. Two RowScope lambdas render centred, upper-cased button
 * labels from string resources. Two private lambdas draw TrafficScreen with fixed test
 * speed-camera items and callbacks that do nothing. One opens on the list tab with the map
 * allowed, and the other opens on the map tab with the map not allowed. Each lambda forwards to a
 * nested object or property, so the rendering code lives in one place.
 */
package app.traffic

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.innomos.android.ams.R

internal object ComposableSingletons {

    /**
     * The RowScope receiver is passed to render as scope, but render never reads it, so the label
     * is laid out by the enclosing row alone.
     */
    internal val goToSettingsLambda: @Composable RowScope.() -> Unit =
        { GoToSettingsButton.render(this) }
    internal val useOnlyListLambda: @Composable RowScope.() -> Unit =
        { UseOnlyListButton.render(this) }
    /**
     * FilterSheetContent and MapSheetContent are read only when these lambdas run, after the
     * object is fully initialised, so declaring them further down causes no null access.
     */
    private val filterSheetLambda: @Composable () -> Unit = { FilterSheetContent() }
    private val mapSheetLambda: @Composable () -> Unit = { MapSheetContent() }

    object GoToSettingsButton {
        @Composable
        fun render(scope: RowScope) {
            // The resource text is upper-cased and then centred using the theme's button
            // typography, so the label matches other button text.
            val goToSettings = stringResource(R.string.go_to_settings).uppercase()
            val typography = MaterialTheme.typography.button
            Text(
                text = goToSettings,
                textAlign = TextAlign.Center,
                style = typography,
            )
        }
    }

    object UseOnlyListButton {
        @Composable
        fun render(scope: RowScope) {
            // Built the same way as the settings label, differing only in the string resource.
            val useOnlyList = stringResource(R.string.use_only_list).uppercase()
            val typography = MaterialTheme.typography.button
            Text(
                text = useOnlyList,
                textAlign = TextAlign.Center,
                style = typography,
            )
        }
    }

    /**
     * The list tab is shown with the map allowed, and every callback ignores its input, so
     * interacting with the screen never changes what is drawn.
     */
    private val FilterSheetContent = @Composable {
        // selectedItemId comes from createTestSpeedCameraItem, called directly with
        // currentComposer. The !! throws if that call returns null, so it must yield an item.
        TrafficScreen(
            mapIconSize = 0.dp,
            selectedTab = ViewMode.List,
            showTraffic = true,
            showListTraffic = true,
            selectedFilters = DefaultFilters,
            isMapAllowed = true,
            onChangeTab = {},
            onToggleFilter = {},
            sortingTypes = SortOrder.values().toList(),
            sortingType = SortOrder.A_TO_Z,
            onSortingTypeChange = {},
            trafficItems = createTestSpeedCameraItems(),
            selectedItemId = createTestSpeedCameraItem(0, currentComposer, 0, 1)!!.id,
            onItemClicked = {},
            onNoItemClicked = {},
            isRefreshing = false,
            onDataRefreshRequested = {},
            onReportTraffic = {},
            onMapFirstOpen = {},
            onLocateMe = {},
            mapEvent = null,
            listEvent = null,
            onMapEventProcessed = {},
            onListEventProcessed = {},
            onGoToLocationSettings = {},
            onGoToListView = {},
        )
    }

    /**
     * This matches the list variant except for selectedTab Map and isMapAllowed false, which shows
     * how the map tab behaves when the map may not be used.
     */
    private val MapSheetContent = @Composable {
        TrafficScreen(
            mapIconSize = 0.dp,
            selectedTab = ViewMode.Map,
            showTraffic = true,
            showListTraffic = true,
            selectedFilters = DefaultFilters,
            isMapAllowed = false,
            onChangeTab = {},
            onToggleFilter = {},
            sortingTypes = SortOrder.values().toList(),
            sortingType = SortOrder.A_TO_Z,
            onSortingTypeChange = {},
            trafficItems = createTestSpeedCameraItems(),
            selectedItemId = createTestSpeedCameraItem(0, currentComposer, 0, 1)!!.id,
            onItemClicked = {},
            onNoItemClicked = {},
            isRefreshing = false,
            onDataRefreshRequested = {},
            onReportTraffic = {},
            onMapFirstOpen = {},
            onLocateMe = {},
            mapEvent = null,
            listEvent = null,
            onMapEventProcessed = {},
            onListEventProcessed = {},
            onGoToLocationSettings = {},
            onGoToListView = {},
        )
    }
}
