/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps, obfuscated cc.c_2), whose
 * renderer needs Google Play services: it keeps the camera, the UI settings, the traffic layer and
 * the markers added to it, and hands marker taps, map taps and camera stops to the listeners.
 * The stand-in MapView (cc.e_2) shows what it holds.
 */
package cc

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class c_2 internal constructor() {

    /** A marker placed on the stand-in map: what it was made from. */
    class Marker internal constructor(val options: MarkerOptions) {
        val position: LatLng get() = options.position
        val title: String? get() = options.title
    }

    fun interface OnMarkerClickListener { fun onMarkerClick(marker: Marker): Boolean }
    fun interface OnMapClickListener { fun onMapClick(position: LatLng) }
    fun interface OnCameraIdleListener { fun onCameraIdle() }

    /** com.google.android.gms.maps.UiSettings: which map controls and gestures are on. */
    class UiSettings internal constructor() {
        var isMyLocationButtonEnabled = true
        var isMapToolbarEnabled = true
        var isZoomGesturesEnabled = true
        var isScrollGesturesEnabled = true

        fun j(enabled: Boolean) { isMyLocationButtonEnabled = enabled }
        fun e(enabled: Boolean) { isMapToolbarEnabled = enabled }
        fun b(enabled: Boolean) { isZoomGesturesEnabled = enabled }
        fun a(enabled: Boolean) { isScrollGesturesEnabled = enabled }
    }

    private val uiSettings = UiSettings()
    private val placed = mutableListOf<Marker>()
    private var markerClickListener: OnMarkerClickListener? = null
    private var mapClickListener: OnMapClickListener? = null
    private var cameraIdleListener: OnCameraIdleListener? = null

    /** Called after every change, so the view can show it. */
    internal var onChanged: () -> Unit = {}

    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    var isTrafficEnabled = false
        private set
    var isMyLocationEnabled = false
        set(value) { field = value; onChanged() }
    val markers: List<Marker> get() = placed.toList()

    /** getUiSettings */
    fun i(): UiSettings = uiSettings

    /** setTrafficEnabled */
    fun u(enabled: Boolean) {
        isTrafficEnabled = enabled
        onChanged()
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.applyTo(cameraPosition)
        onChanged()
        cameraIdleListener?.onCameraIdle()
    }

    /** No animation here: the camera is at the update's position at once. */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun addMarker(options: MarkerOptions): Marker = Marker(options).also {
        placed += it
        onChanged()
    }

    fun removeMarker(marker: Marker) {
        placed -= marker
        onChanged()
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { markerClickListener = listener }
    fun setOnMapClickListener(listener: OnMapClickListener?) { mapClickListener = listener }
    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) { cameraIdleListener = listener }

    /** A tap on a marker: its listener first; unless that consumed it, the camera centres on it. */
    fun clickMarker(marker: Marker) {
        // No info window opens here, unlike the real map, whose default on a marker tap also shows
        // one.
        if (markerClickListener?.onMarkerClick(marker) != true) moveCamera(CameraUpdateFactory.newLatLng(marker.position))
    }

    /** A tap on the map where no marker is. */
    fun clickMap(position: LatLng) {
        mapClickListener?.onMapClick(position)
    }
}
