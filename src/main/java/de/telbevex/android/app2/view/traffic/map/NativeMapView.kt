/*
 * Draws the traffic map in Compose around a view that is remembered once and driven by the
 * screen's lifecycle through an observer. The map object arrives asynchronously through
 * produceState and is null until then; the cluster manager and the effects are keyed on it, so
 * they first act once it is ready. The spots become cluster items that carry their selection, and
 * each change of spots or selection replaces all items. The listeners read the latest callbacks
 * and spot map through rememberUpdatedState, so they never need to be registered again.
 */
package de.telbevex.android.app2.view.traffic.map

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.traffic.MapEvent
import app.traffic.TrafficSpot
import cc.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.coroutines.suspendCoroutine

/**
 * The traffic map: a MapView that follows the screen's lifecycle, with the traffic layer on and
 * the spots as clustered pins (three or more close together form one cluster; the selected spot
 * shows its selected icon). A tap on a pin selects its spot, a tap on a cluster zooms in on it and
 * a tap on the map clears the selection. Each [mapEvent] moves the camera once and is then
 * reported back through [onMapEventProcessed].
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
    val mapView = remember { cc.e_2(context) }
    val markerIcons = remember { MarkerIconCache(context) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val currentOnItemClicked by rememberUpdatedState(onItemClicked)
    val currentOnNoItemClicked by rememberUpdatedState(onNoItemClicked)
    val currentOnMapEventProcessed by rememberUpdatedState(onMapEventProcessed)

    // The cluster items of the spots shown; a tapped item leads back to its spot.
    val spotsByItem = remember(trafficSpots, selectedItemId) {
        // The selection is part of each item, so a new selectedItemId rebuilds every item. If two
        // spots give equal items, associateBy keeps the later spot.
        trafficSpots.associateBy { spot ->
            TrafficClusterItem(spot.id == selectedItemId, spot.position(), spot.listTitle, spot.category, spot.mapPin)
        }
    }
    // The item-click listener is registered once, and this lets it look up spots in the newest map
    // rather than the first one.
    val currentSpotsByItem by rememberUpdatedState(spotsByItem)

    DisposableEffect(lifecycle, mapView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // The view gets an empty Bundle, so no saved map state is restored. An observer
                // added late is still sent the events up to the current state.
                Lifecycle.Event.ON_CREATE -> mapView.onCreate(Bundle())
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> Unit
            }
        }
        lifecycle.addObserver(observer)
        RemoveObserverDisposable(lifecycle, observer)
    }

    LaunchedEffect(mapView, block = ApplyMapSettings(mapView, true))

    val map by produceState<cc.c_2?>(null, mapView) {
        // The coroutine resumes only when the callback hands over the map; until then map stays
        // null and every map-keyed step waits.
        value = suspendCoroutine<cc.c_2> { mapView.a(MapResumeCallback(it)) }
    }
    // This is recomputed when map changes from null to the ready instance; while map is null,
    // clusterManager is null.
    val clusterManager = remember(map) {
        map?.let { googleMap ->
            rg.c_2<TrafficClusterItem>(context, googleMap).also { manager ->
                manager.setRenderer(ClusterRenderer(context, googleMap, manager, markerIcons))
                manager.setOnClusterItemClickListener { item ->
                    currentSpotsByItem[item]?.let { currentOnItemClicked(it) }
                    // Returning true marks the tap as handled; a tap on an item whose spot is
                    // missing from the map does nothing else.
                    true
                }
                // The camera zooms in by two levels on the cluster: for example, at zoom 10 it
                // animates to 12, centered on the cluster.
                manager.setOnClusterClickListener { cluster ->
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.position, googleMap.cameraPosition.zoom + 2f))
                    true
                }
                // The camera-idle and marker-tap events of the map are handed to clusterManager;
                // the item and cluster listeners above depend on this.
                googleMap.setOnCameraIdleListener(manager)
                googleMap.setOnMarkerClickListener(manager)
                // A tap on the map that is not on a marker clears the selection.
                googleMap.setOnMapClickListener { currentOnNoItemClicked() }
            }
        }
    }

    LaunchedEffect(map, locationGranted) {
        // When the permission is lost, the my-location layer is switched off again.
        map?.isMyLocationEnabled = locationGranted
    }

    LaunchedEffect(clusterManager, spotsByItem) {
        clusterManager?.run {
            // The items are cleared, re-added and re-clustered in this order, so the pins always
            // match spotsByItem exactly.
            clearItems()
            addItems(spotsByItem.keys)
            cluster()
        }
    }

    LaunchedEffect(map, mapEvent) {
        // An event that comes before the map is ready waits here; the effect runs again once map
        // is set.
        val googleMap = map ?: return@LaunchedEffect
        // Bounds are fitted with no padding, a location is shown at zoom 13, and Focus animates
        // while Center jumps; both keep the current zoom.
        mapEvent?.let { event ->
            when (event) {
                is MapEvent.Bounds -> googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds(event.southWest, event.northEast), 0))
                is MapEvent.Location -> googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(event.latLng, 13f))
                is MapEvent.Focus -> googleMap.animateCamera(CameraUpdateFactory.newLatLng(event.latLng))
                is MapEvent.Center -> googleMap.moveCamera(CameraUpdateFactory.newLatLng(event.latLng))
            }
            // This is reported once the move has started (animateCamera does not wait for the
            // animation), so the caller can clear the event; an event is not applied again unless
            // mapEvent changes.
            currentOnMapEventProcessed(event)
        }
    }

    // The factory returns the remembered view, which is the same instance the lifecycle observer
    // drives.
    AndroidView(factory = { mapView }, modifier = modifier)
}
