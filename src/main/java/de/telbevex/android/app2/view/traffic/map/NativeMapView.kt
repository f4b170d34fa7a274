package de.telbevex.android.app2.view.traffic.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.traffic.MapEvent
import app.traffic.TrafficSpot
import cc.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import vg.GoogleMap
import vg.MapProperties
import vg.MapUiSettings
import vg.Marker
import vg.MarkerState
import vg.rememberCameraPositionState

/**
 * The traffic map: one pin per spot (the selected spot with its selected icon), a tap on a pin
 * selects it and a tap on the map clears the selection. Each [mapEvent] moves the camera once and
 * is then reported back through [onMapEventProcessed].
 */
@Composable
fun NativeMapView(
    modifier: Modifier = Modifier,
    locationGranted: Boolean,
    trafficSpots: List<TrafficSpot>,
    selectedItemId: Long?,
    onItemClicked: (TrafficSpot) -> Unit,
    onNoItemClicked: () -> Unit,
    mapEvent: MapEvent?,
    onMapEventProcessed: (MapEvent) -> Unit,
) {
    val context = LocalContext.current
    val markerIcons = remember { MarkerIconCache(context) }
    val cameraPositionState = rememberCameraPositionState()
    val currentOnMapEventProcessed by rememberUpdatedState(onMapEventProcessed)

    LaunchedEffect(mapEvent) {
        mapEvent?.let { event ->
            when (event) {
                is MapEvent.Bounds -> cameraPositionState.move(CameraUpdateFactory.newLatLngBounds(LatLngBounds(event.southWest, event.northEast), 0))
                is MapEvent.Location -> cameraPositionState.animate(CameraUpdateFactory.newLatLngZoom(event.latLng, 13f), 1000)
                is MapEvent.Focus -> cameraPositionState.animate(CameraUpdateFactory.newLatLng(event.latLng), 500)
                is MapEvent.Center -> cameraPositionState.move(CameraUpdateFactory.newLatLng(event.latLng))
            }
            currentOnMapEventProcessed(event)
        }
    }

    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        properties = MapProperties(isMyLocationEnabled = locationGranted, isTrafficEnabled = true),
        uiSettings = MapUiSettings(myLocationButtonEnabled = false, zoomControlsEnabled = false),
        onMapClick = { onNoItemClicked() },
    ) {
        trafficSpots.forEach { spot ->
            val selected = spot.id == selectedItemId
            Marker(
                state = MarkerState(position = spot.position()),
                title = spot.listTitle,
                icon = markerIcons.getMarkerIcon(if (selected) spot.mapPin.selectedIcon else spot.mapPin.normalIcon),
                onClick = {
                    onItemClicked(spot)
                    true
                }
            )
        }
    }
}
