/*
 * Builds the traffic map screen from state and callbacks passed in by the caller, so it keeps no
 * state of its own apart from the remembered list of spots. A top bar is emitted first, then a
 * full-size Box layers the native map, the filter controls and a bottom-right column of floating
 * buttons and toasts. Traffic entries are reduced to their spots for the map, and clicks and map
 * events are passed back to the caller through the callbacks. Whether location is granted picks
 * the locate button, and whether the list is empty picks which toast may show.
 */
package de.telbevex.android.app2.view.traffic.map

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import appbars.AppBars
import com.innomos.android.ams.R
import icons.LocateMe
import kotlinx.collections.immutable.ImmutableList
import app.main.navBarHeight
import app.traffic.FilterCategory
import app.traffic.FiltersSelection
import app.traffic.ListEntry
import app.traffic.LocationPermissionState
import app.traffic.MapEvent
import app.traffic.TrafficFilters
import app.traffic.TrafficSpot

/**
 * Shared floating button style: surface background, primary-coloured icon and no content
 * description.
 */
@Composable
fun CommonTrafficFloatingButton (
    imageVector : ImageVector,
    modifier : Modifier = Modifier,
    onClick : () -> Unit
)
{
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.primary
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = null
        )
    }
}

/**
 * Styled the same as CommonTrafficFloatingButton but always shows the LocateMe icon; the screen
 * uses it when location is not granted.
 */
@Composable
fun LocationNotGrantedFloatingButton (
    modifier : Modifier = Modifier,
    onClick : () -> Unit
)
{
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.primary
    ) {
        Icon(
            imageVector = Icons.Default.LocateMe,
            contentDescription = null
        )
    }
}

/**
 * Wraps the common button with the Add icon and forwards its click to onReportTraffic.
 */
@Composable
fun ReportTrafficFloatingButton (
    modifier : Modifier = Modifier,
    onReportTraffic : () -> Unit,
)
{
    CommonTrafficFloatingButton(
        imageVector = Icons.Default.Add,
        modifier = modifier,
        onClick = onReportTraffic
    )
}

@Composable
fun TrafficMapScreen (
    bottomOffset: Dp, 
    locationGranted: Boolean,
    locationPermissionState: LocationPermissionState = LocationPermissionState.NOT_NEEDED,
    selectedFilters : FiltersSelection,
    onToggleFilter : (FilterCategory) -> Unit,
    trafficItems : ImmutableList<ListEntry>,
    selectedItemId : Long?,
    onItemClicked : (TrafficSpot) -> Unit,
    onNoItemClicked : () -> Unit,
    onReportTraffic : () -> Unit,
    onLocateMe : () -> Unit,
    onCannotLocateMe : () -> Unit,
    onGoToLocationSettings : () -> Unit,
    mapEvent : MapEvent?,
    onMapEventProcessed : (MapEvent) -> Unit
)
{
    AppBars.TopBar (
        text = "Verkehr-Karte"
    )

    // Keyed on trafficItems, so a new list instance rebuilds the derived value. For example,
    // entries [X, Item(a), Item(b)], where X is not an Item, give [a.spot, b.spot].
    val trafficSpots =
        remember (
            trafficItems
        ) {
            derivedStateOf {
                trafficItems
                    .filterIsInstance<ListEntry.Item>()
                    .map { it.spot }
            }
        }
    // Counts every entry, not only Items, so a list holding only non-Item entries is not empty
    // even though the map receives no spots.
    val empty = trafficItems.isEmpty()

    Box (
        modifier = Modifier.fillMaxSize()
    )
    {
        // The native map view is not rendered in previews
        if (! LocalInspectionMode.current)
        {
            // The bottom padding makes the map end navBarHeight above the Box's bottom edge. In
            // previews LocalInspectionMode is true, so this call is skipped.
            NativeMapView (
                modifier = Modifier
                    .padding (
                        bottom = navBarHeight
                    ),
                locationGranted = locationGranted,
                trafficSpots = trafficSpots.value,
                selectedItemId = selectedItemId,
                onItemClicked = onItemClicked,
                onNoItemClicked = onNoItemClicked,
                mapEvent = mapEvent,
                onMapEventProcessed = onMapEventProcessed
            )
        }

        // Declared after the map, so the Box draws the filters above it.
        TrafficFilters (
            selectedFilters = selectedFilters,
            onToggleFilter = onToggleFilter
        )
        // The bottom padding adds the caller's offset to 15.dp; for example, a bottomOffset of
        // 56.dp gives 71.dp. animateContentSize animates the column when its height changes, such
        // as when a toast appears or disappears.
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .align(Alignment.BottomEnd)
                .padding (
                    start = 20.dp,
                    end = 20.dp,
                    bottom = 15.dp + bottomOffset
                ),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        )
        {
            // A granted permission triggers onLocateMe; otherwise the same icon triggers
            // onCannotLocateMe.
            if (locationGranted) {
                CommonTrafficFloatingButton (
                    imageVector = Icons.Default.LocateMe,
                    onClick = onLocateMe
                )
            } else {
                LocationNotGrantedFloatingButton (
                    onClick = onCannotLocateMe
                )
            }
            Spacer (
                modifier = Modifier.height (
                    height = 12.dp
                )
            )
            ReportTrafficFloatingButton (
                onReportTraffic = onReportTraffic
            )
            Spacer (
                modifier = Modifier.height (
                    height = 5.dp
                )
            )
            // Shown only while the entry list is empty.
            AutoHideToast (
                messageText = stringResource (
                    R.string.no_data_in_traffic_list
                ),
                visible = empty
            )
            // Shown only when the list has entries, so it never shows at the same time as the
            // empty-list toast.
            if (! empty) {
                LocationTrafficToast (
                    locationToastState = locationPermissionState,
                    onGoToLocationSettings = onGoToLocationSettings
                )
            }
        }
    }
}
