package app.traffic

import com.google.android.gms.maps.model.LatLng

/** A one-shot camera request for the traffic map; the map reports it back once done. */
sealed class MapEvent {
    /** Show the station's area. */
    data class Bounds(val southWest: LatLng, val northEast: LatLng) : MapEvent()
    /** Show the user's position. */
    data class Location(val latLng: LatLng) : MapEvent()
    /** Focus the selected spot. */
    data class Focus(val latLng: LatLng) : MapEvent()
    /** Centre on the selected spot after switching to the map. */
    data class Center(val latLng: LatLng) : MapEvent()
}
