package app.traffic

/** A one-shot scroll request for the traffic list; the list reports it back once done. */
sealed class ListEvent {
    data class ScrollTo(val spot: TrafficSpot) : ListEvent()
    /**
     * An object, so every Reset is the same value and carries no spot.
     */
    object Reset : ListEvent()
}
