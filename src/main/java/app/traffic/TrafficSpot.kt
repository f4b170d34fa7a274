package app.traffic

import com.google.android.gms.maps.model.LatLng

/**
 * Common shape of map spots; position() is derived, not stored.
 */
sealed interface TrafficSpot {
    val id: Long
    val listTitle: String
    val panelTitle: String
    val listIcon: Int
    val category: String
    val distanceKm: Float
    val latitude: Double
    val longitude: Double
    val mapPin: MapPin

    fun position(): LatLng = LatLng(latitude, longitude)

    /** The one way every spot type turns its coordinates into a map position. */
    object PositionConverter {
        fun toLatLng(spot: TrafficSpot): LatLng = LatLng(spot.latitude, spot.longitude)
    }
}
