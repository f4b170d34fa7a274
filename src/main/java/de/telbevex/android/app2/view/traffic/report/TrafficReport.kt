package de.telbevex.android.app2.view.traffic.report

import com.google.android.gms.maps.model.LatLng

/** A one-shot request to the report form's map; the map reports it back once done. */
sealed class TrafficReport {
    /** Put the pin at [position] and move the camera there. */
    data class PinLocation(val position: LatLng) : TrafficReport()
}
