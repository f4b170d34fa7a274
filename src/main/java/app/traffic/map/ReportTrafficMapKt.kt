/*
 * Draws a full-screen map that shows an optional pin marker, tells the caller when a finger goes
 * down on or lifts off the map, and passes long-press positions on as pin placements when that is
 * enabled. Each new report starts an effect. For a pin-location report, the effect first animates
 * the camera to the report's position, then hands the report to the latest handler. The marker
 * click and that effect share one camera state, and both move the camera through moveCameraTo.
 * mapLayoutWithPermissions only forwards its arguments to mapLayout.
 */
package app.traffic.map

import android.content.Context
import android.view.MotionEvent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.platform.LocalContext
import cc.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.traffic.report.TrafficReport
import ec.BitmapDescriptor
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import app.consent.MarkerIconFactory
import vg.CameraPositionState
import vg.GoogleMap
import vg.MapProperties
import vg.MapUiSettings
import vg.Marker
import vg.MarkerState
import vg.rememberCameraPositionState

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun mapLayout(
    modifier: Modifier = Modifier,
    location: LatLng?,
    report: TrafficReport?,
    pinPlacementEnabled: Boolean,
    myLocationEnabled: Boolean,
    onMapMoving: (Boolean) -> Unit,
    onMapEventProcessed: (TrafficReport) -> Unit,
    onPinPlaced: (LatLng) -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Wrapping the handler in rememberUpdatedState lets the effect below be keyed on report alone
    // while still calling the lambda from the most recent composition, not the one captured when
    // the effect started.
    val updatedEventHandler = rememberUpdatedState(onMapEventProcessed)
    val cameraPositionState = rememberCameraPositionState()
    // The properties and UI settings sit in remembered state, so each recomposition passes the
    // same values; the built-in my-location button is turned off.
    val mapProperties = remember {
        mutableStateOf(MapProperties(isMyLocationEnabled = myLocationEnabled))
    }
    val mapUiSettings = remember {
        mutableStateOf(
            MapUiSettings(
                myLocationButtonEnabled = false
            )
        )
    }

    // The effect restarts whenever report changes, and a null report does nothing. Because
    // moveCameraTo is a suspend call, the handler runs only after it returns. If report changes
    // during the animation, the effect is cancelled and the earlier report never reaches the
    // handler.
    LaunchedEffect(report) {
        report?.let { item ->
            if (item is TrafficReport.PinLocation) {
                moveCameraTo(cameraPositionState, item.position)
            }
            readEventHandler(updatedEventHandler)(item)
        }
    }

    GoogleMap(
        modifier = modifier
            .fillMaxSize()
            // Reports whether the user currently has a finger on the map
            .motionEventSpy { motionEvent ->
                when (motionEvent.action) {
                    // Only down, up and cancel are mapped, so a drag gives one true followed by
                    // one false, and move events are ignored.
                    MotionEvent.ACTION_DOWN -> onMapMoving(true)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onMapMoving(false)
                }
            },
        cameraPositionState = cameraPositionState,
        properties = readCameraOptions(mapProperties),
        uiSettings = readMapUiSettings(mapUiSettings),
        onMapLongClick = { position ->
            if (pinPlacementEnabled) {
                // When pin placement is disabled, long presses are dropped without any callback.
                onPinPlaced(position)
            }
        }
    ) {
        // The icon is built once and remembered rather than rebuilt on every recomposition of the
        // map content.
        val pinIcon = remember { mutableStateOf(createPinIcon(context)) }
        location?.let { markerPosition ->
            Marker(
                state = MarkerState(position = markerPosition),
                icon = readPinIcon(pinIcon),
                onClick = {
                    coroutineScope.launch {
                        // Tapping the marker recentres the camera on it, and returning true marks
                        // the click as consumed.
                        moveCameraTo(cameraPositionState, markerPosition)
                    }
                    true
                }
            )
        }
    }
}

@Composable
fun mapLayoutWithPermissions(
    modifier: Modifier = Modifier,
    location: LatLng?,
    report: TrafficReport?,
    hasLocationPermission: Boolean,
    myLocationEnabled: Boolean,
    pinPlacementEnabled: Boolean,
    onMapMoving: (Boolean) -> Unit,
    onMapEventProcessed: (TrafficReport) -> Unit,
    onPinPlaced: (LatLng) -> Unit
) {
    // Every argument except hasLocationPermission is passed straight through.
    mapLayout(
        modifier = modifier,
        location = location,
        report = report,
        pinPlacementEnabled = pinPlacementEnabled,
        myLocationEnabled = myLocationEnabled,
        onMapMoving = onMapMoving,
        onMapEventProcessed = onMapEventProcessed,
        onPinPlaced = onPinPlaced
    )
}

private fun readCameraOptions(state: MutableState<MapProperties>): MapProperties = state.value

private fun readMapUiSettings(state: MutableState<MapUiSettings>): MapUiSettings = state.value

private fun readEventHandler(state: State<(TrafficReport) -> Unit>): (TrafficReport) -> Unit =
    state.value

private fun readPinIcon(state: MutableState<BitmapDescriptor>): BitmapDescriptor = state.value

private suspend fun moveCameraTo(
    cameraPositionState: CameraPositionState,
    location: LatLng
) {
    // The camera moves to the given point at zoom 15 over 2000 ms.
    cameraPositionState.animate(
        update = CameraUpdateFactory.newCameraPosition(
            CameraPosition.fromLatLngZoom(location, 15f)
        ),
        durationMs = 2000
    )
}

/**
 * The pin drawable is tinted with the colour resource, resolved for the given context through
 * ContextCompat.
 */
private fun createPinIcon(context: Context): BitmapDescriptor = MarkerIconFactory.createMarkerIcon(
    context,
    R.drawable.button_pin,
    ContextCompat.getColor(context, R.color.button_red_top)
)
