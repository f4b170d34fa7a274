package app.traffic

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.consent.UsercentricsHelper
import app.location.ConnectivityMonitor
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.settings.SettingsActivity
import de.telbevex.android.app2.view.traffic.report.ReportTrafficActivity
import kotlinx.coroutines.launch

@Composable
fun TrafficScreenWithState(
    maxHeight: Float,
    dimmerPadding: Dp = 0.dp,
    bottomSheetState: r0.i_2,
    trafficViewModel: TrafficViewModel,
) {
    // The scope is tied to this composition, so a pending hide is cancelled if the screen leaves
    // composition.
    val scope = rememberCoroutineScope()

    // back presses are handled by the bottom sheet while it is enabled
    BackHandler(bottomSheetState.i()) {
        // c() is a suspend call, so it cannot run inside the back callback directly.
        scope.launch {
            bottomSheetState.c()
        }
    }

    // The collected value is not read here. Collecting keeps the refresh flow active only while
    // the lifecycle is at least started, and it starts as true until the first emission.
    trafficViewModel.trafficItemsRefreshFlow.collectAsStateWithLifecycle(initialValue = true)

    val context = LocalContext.current

    TrafficScreen(
        maxHeight = maxHeight,
        dimmerPaddingBottom = dimmerPadding,
        selectedTab = trafficViewModel.selectedTab,
        locationIsGranted = trafficViewModel.filters.isGranted,
        isLocationTrackingEnabled = trafficViewModel.filters.isTrackingEnabled,
        locationPermissionState = if (trafficViewModel.filters.isGranted) {
            // The order of the checks matters. Once permission is granted, the other flags are not
            // consulted. The device prompt needs both conditions, and every other case falls
            // through to the system prompt. This must stay in step with onLocationAction.
            LocationPermissionState.NOT_NEEDED
        } else if (trafficViewModel.filters.isLocationEnabled && trafficViewModel.filters.isDeniedForever) {
            LocationPermissionState.DEVICE_PERM_NEEDED
        } else {
            LocationPermissionState.SYSTEM_PERM_NEEDED
        },
        mapFilters = trafficViewModel.mapFilter,
        mapIsAllowed = UsercentricsHelper.googleMapsStatus == UsercentricsHelper.ConsentStatus.APPROVED,
        onTabSelected = { trafficViewModel.selectTab(it) },
        onLocationFilterToggled = { trafficViewModel.toggleFilter(it) },
        sortOptions = trafficViewModel.sortOptions.value,
        selectedSortOrder = trafficViewModel.sortOrder,
        onSortOrderSelected = { trafficViewModel.changeSortOrder(it) },
        resultItems = trafficViewModel.resultItems.value,
        selectedResultItemId = trafficViewModel.selectedItem?.id,
        onResultItemSelected = { trafficViewModel.selectItem(it) },
        onClearResultItemSelected = { trafficViewModel.selectItem(null) },
        mapReady = trafficViewModel.mapReady.value,
        onRefreshMapClicked = { trafficViewModel.startDataUpdate() },
        onReportClicked = { onReportClicked(context) },
        onCenterUserClicked = { trafficViewModel.updateMapEvent() },
        onLocationActionClicked = { onLocationAction(context, trafficViewModel) },
        mapEvent = trafficViewModel.mapEvent,
        listEvent = trafficViewModel.listEvent,
        onMapEventProcessed = { trafficViewModel.onMapEventProcessed(it) },
        onListEventProcessed = { trafficViewModel.onListEventProcessed(it) },
        onSettingsClicked = { context.startActivity(Intent(context, SettingsActivity::class.java)) },
        onShowListClicked = { trafficViewModel.selectTab(ViewMode.List) }
    )
}

/**
 * Mirrors the branch order used for locationPermissionState above. Granted recenters the map,
 * location enabled and denied forever shows the activate dialog, and anything else shows the
 * settings dialog.
 */
private fun onLocationAction(context: Context, vm: TrafficViewModel) {
    if (vm.filters.isGranted) {
        // just update center, permission has been already granted
        vm.updateMapEvent()
    } else {
        if (vm.filters.isLocationEnabled && vm.filters.isDeniedForever) {
            showActivateDialog(context)
        } else {
            // we open app settings where one can grant permissions / location
            showSettingsDialog(context)
        }
    }
}

private fun onReportClicked(context: Context) {
    val intent = Intent(context, ReportTrafficActivity::class.java)
    context.startActivity(intent)
}

/**
 * The positive button opens SettingsActivity, not the system app settings. Cancel only dismisses
 * the dialog.
 */
fun showSettingsDialog(context: Context) {
    AlertDialog.Builder(context)
        .setMessage(R.string.activate_location_tracking_in_app_settings)
        .setPositiveButton(R.string.go_to_settings) { _, _ ->
            val intent = Intent(context, SettingsActivity::class.java)
            // The intent has no new-task flag, so the context passed in must be able to start
            // activities, such as an Activity context.
            context.startActivity(intent)
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

/**
 * Confirming sets isEnabled on a fresh ConnectivityMonitor built from this context. Cancel makes
 * no change.
 */
fun showActivateDialog(context: Context) {
    AlertDialog.Builder(context)
        .setMessage(R.string.activate_location_tracking_in_app)
        .setPositiveButton(R.string.activate_location_tracking) { _, _ ->
            ConnectivityMonitor(context).isEnabled = true
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
