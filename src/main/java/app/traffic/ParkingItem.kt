/*
 * Models a parking site as a TrafficSpot with capacity counts, roof type and a free status.
 */
package app.traffic

import com.google.android.gms.maps.model.LatLng

/**
 * Nothing links parkingFreeStatus to freePlaces and totalPlaces, so each value is kept exactly as
 * passed in.
 */
data class ParkingItem(
    override val id: Long,
    override val listTitle: String,
    override val panelTitle: String,
    val panelInfoBlock: String,
    override val listIcon: Int,
    override val category: String,
    val cityValue: City,
    override val distanceKm: Float,
    val name: String,
    val city: String,
    val parkingType: ParkingType,
    val parkingFreeStatus: ParkingFreeStatus,
    val freePlaces: Int,
    val totalPlaces: Int,
    val parkingStatusText: String,
    override val latitude: Double,
    override val longitude: Double,
    override val mapPin: MapPin
) : TrafficSpot {
    /**
     * Delegates to the shared TrafficSpot converter.
     */
    override fun position(): LatLng = TrafficSpot.PositionConverter.toLatLng(this)
}
