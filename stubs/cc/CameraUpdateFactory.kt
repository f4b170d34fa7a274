/*
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory/CameraUpdate (obfuscated cc), which
 * need Google Play services at run time: an update is the camera position it leads to.
 */
package cc

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class CameraUpdate(private val update: (CameraPosition) -> CameraPosition) {
    fun applyTo(position: CameraPosition): CameraPosition = update(position)
}

object CameraUpdateFactory {
    fun newCameraPosition(position: CameraPosition) = CameraUpdate { position }

    fun newLatLng(latLng: LatLng) = CameraUpdate { CameraPosition(latLng, it.zoom, it.tilt, it.bearing) }

    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { CameraPosition(latLng, zoom, it.tilt, it.bearing) }

    /** Centres the bounds at a zoom that shows about their larger side. */
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate {
        // Padding is ignored here; the real factory fits the padded bounds to the map's size.
        val span = maxOf(bounds.northeast.latitude - bounds.southwest.latitude, bounds.northeast.longitude - bounds.southwest.longitude)
        val zoom = (Math.log(360.0 / span.coerceAtLeast(1e-6)) / Math.log(2.0)).toFloat().coerceIn(2f, 20f)
        CameraPosition(bounds.center, zoom, it.tilt, it.bearing)
    }
}
