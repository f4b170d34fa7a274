/*
 * Connects TrafficViewModel to the TrafficScreen composable. It reads the view model's current
 * values on each composition and sends user actions back as view model calls, or as activity
 * starts where a Context is needed. It also adds a back handler tied to the bottom sheet, derives
 * a location permission state from three filter flags and checks map consent. The helpers below
 * use the same three flags to route the locate-me action: recentre, offer to activate tracking, or
 * send the user to settings.
 */
package app.traffic

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.consent.UsercentricsHelper
import app.repo.ConnectivityMonitor
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.settings.SettingsActivity
import de.telbevex.android.app2.view.traffic.report.ReportTrafficActivity
import kotlinx.coroutines.launch
import r0.c
import r0.i

/**
 * The maxHeight parameter is passed on as mapIconSize, and dimmerPadding is passed on as
 * listPadding, which defaults to 0.dp.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TrafficScreenWithState(
    maxHeight: Dp,
    dimmerPadding: Dp = 0.dp,
    bottomSheetState: r0.i_2,
    trafficViewModel: TrafficViewModel,
) {
    // The back callback is not a coroutine, so the call to c() is launched in this scope, which is
    // cancelled when the composable leaves the composition.
    val scope = rememberCoroutineScope()

    // back presses are handled by the bottom sheet while it is enabled
    BackHandler(bottomSheetState.i()) {
        scope.launch {
            bottomSheetState.c()
        }
    }

    // Collects the refresh flow only while the lifecycle is at least STARTED, with true as the
    // value until the first emission.
    trafficViewModel.trafficItemsRefreshFlow.collectAsStateWithLifecycle(initialValue = true)

    // The Context is read once per composition and captured by the callbacks that start activities
    // or show dialogs.
    val context = LocalContext.current

    // Map display is allowed only when the Google Maps consent status equals APPROVED. The
    // locate-me, report and settings callbacks use the captured context instead of calling the
    // view model directly.
    TrafficScreen(
        mapIconSize = maxHeight,
        listPadding = dimmerPadding,
        selectedTab = trafficViewModel.selectedTab.value,
        showTraffic = trafficViewModel.filters.value.isLocationActive,
        showListTraffic = trafficViewModel.state.value,
        locationPermission = if (trafficViewModel.filters.value.isLocationActive) {
            // If location is active, no permission is needed. If it is inactive but the device
            // location and the location permission flags are both true, the result is
            // DEVICE_PERM_NEEDED. Any other case, such as device true and permission false, gives
            // SYSTEM_PERM_NEEDED.
            LocationPermissionState.NOT_NEEDED
        } else if (trafficViewModel.filters.value.isDeviceLocationEnabled && trafficViewModel.filters.value.isLocationPermissionEnabled) {
            LocationPermissionState.DEVICE_PERM_NEEDED
        } else {
            LocationPermissionState.SYSTEM_PERM_NEEDED
        },
        selectedFilters = trafficViewModel.mapFilter.value,
        isMapAllowed = UsercentricsHelper.googleMapsStatus == UsercentricsHelper.ConsentStatus.APPROVED,
        onChangeTab = { trafficViewModel.selectTab(it) },
        onToggleFilter = { trafficViewModel.toggleFilter(it) },
        sortingTypes = trafficViewModel.sortOptions.value,
        sortingType = trafficViewModel.sortOrder.value,
        onSortingTypeChange = { trafficViewModel.changeSortOrder(it) },
        trafficItems = trafficViewModel.resultItems.value,
        selectedItemId = trafficViewModel.selectedItem.value?.id,
        onItemClicked = { trafficViewModel.selectItem(it) },
        onNoItemClicked = { trafficViewModel.selectItem(null) },
        isRefreshing = trafficViewModel.isRefreshing.value,
        onDataRefreshRequested = { trafficViewModel.startDataUpdate() },
        onReportTraffic = { onReportClicked(context) },
        onMapFirstOpen = { trafficViewModel.updateMapEvent() },
        onLocateMe = { onLocationAction(context, trafficViewModel) },
        mapEvent = trafficViewModel.mapEvent.value,
        listEvent = trafficViewModel.listEvent.value,
        onMapEventProcessed = { trafficViewModel.onMapEventProcessed(it) },
        onListEventProcessed = { trafficViewModel.onListEventProcessed(it) },
        onGoToLocationSettings = { context.startActivity(Intent(context, SettingsActivity::class.java)) },
        onGoToListView = { trafficViewModel.selectTab(ViewMode.List) }
    )
}

/**
 * Uses the same branching as locationPermission, so the dialog shown matches the state the screen
 * was given.
 */
private fun onLocationAction(context: Context, vm: TrafficViewModel) {
    if (vm.filters.value.isLocationActive) {
        // just update center, permission has been already granted
        vm.updateMapEvent()
    } else {
        if (vm.filters.value.isDeviceLocationEnabled && vm.filters.value.isLocationPermissionEnabled) {
            showActivateDialog(context)
        } else {
            // we open app settings where one can grant permissions / location
            showSettingsDialog(context)
        }
    }
}

/**
 * Starts ReportTrafficActivity with an explicit intent and passes no extras.
 */
private fun onReportClicked(context: Context) {
    val intent = Intent(context, ReportTrafficActivity::class.java)
    context.startActivity(intent)
}

/**
 * Only the positive button acts, by starting SettingsActivity; the negative button has a null
 * listener, so it just dismisses the dialog.
 */
fun showSettingsDialog(context: Context) {
    AlertDialog.Builder(context)
        .setMessage(R.string.activate_location_tracking_in_app_settings)
        .setPositiveButton(R.string.go_to_settings) { _, _ ->
            val intent = Intent(context, SettingsActivity::class.java)
            context.startActivity(intent)
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

/**
 * The positive button sets locationEnable to true on a newly built ConnectivityMonitor, and cancel
 * just dismisses the dialog.
 */
fun showActivateDialog(context: Context) {
    AlertDialog.Builder(context)
        .setMessage(R.string.activate_location_tracking_in_app)
        .setPositiveButton(R.string.activate_location_tracking) { _, _ ->
            ConnectivityMonitor(context).locationEnable = true
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
