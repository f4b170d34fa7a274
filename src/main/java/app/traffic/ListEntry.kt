package app.traffic

/** A row of the traffic list: a group header or a spot. */
sealed class ListEntry {
    data class Header(val title: String) : ListEntry()
    /**
     * Data classes, so entries holding equal spots compare equal.
     */
    data class Item(val spot: TrafficSpot) : ListEntry()
}
