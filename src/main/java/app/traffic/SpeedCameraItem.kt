/*
 * Models a speed camera as a TrafficSpot with its limit, road, location and sighting date.
 */
package app.traffic

import com.google.android.gms.maps.model.LatLng

/**
 * Neither speedLimit nor dateSeen is checked here, and no unit or format is enforced.
 */
data class SpeedCameraItem(
    override val id: Long,
    override val listTitle: String,
    override val panelTitle: String,
    override val listIcon: Int,
    override val category: String,
    val cityValue: City,
    override val distanceKm: Float,
    val speedLimit: Int,
    val location: String,
    val road: String,
    val directionOrOther: String,
    val dateSeen: String,
    override val latitude: Double,
    override val longitude: Double,
    override val mapPin: MapPin
) : TrafficSpot {
    /**
     * Delegates to TrafficSpot.PositionConverter.
     */
    override fun position(): LatLng = TrafficSpot.PositionConverter.toLatLng(this)
}
