package app.traffic

import com.google.android.gms.maps.model.LatLng

/**
 * Common shape of map spots; position() is derived, not stored.
 */
interface TrafficSpot {
    val id: Long
    val name: String
    val description: String
    val address: String
    val latitude: Double
    val longitude: Double
    val radius: Float
    val capacity: Int
    val category: MapPin

    fun position(): LatLng = LatLng(latitude, longitude)
}
