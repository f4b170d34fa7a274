/*
 * Models a traffic report as a TrafficSpot that carries road, direction and description text.
 */
package app.traffic

import com.google.android.gms.maps.model.LatLng

/**
 * Data-class equality compares every field, so two reports with the same id can still differ.
 */
data class ReportItem(
    override val id: Long,
    override val listTitle: String,
    override val panelTitle: String,
    override val listIcon: Int,
    override val category: String,
    val cityValue: City,
    override val distanceKm: Float,
    val direction: String, // Direction of travel
    val road: String, // Road identifier
    val description: String, // Description of the traffic report
    override val latitude: Double,
    override val longitude: Double,
    override val mapPin: MapPin
) : TrafficSpot {
    /**
     * The position comes from TrafficSpot.PositionConverter.
     */
    override fun position(): LatLng = TrafficSpot.PositionConverter.toLatLng(this)
}
