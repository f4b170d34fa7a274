package app.traffic

/**
 * Defines the availability status of parking spaces.
 */
enum class ParkingFreeStatus {
    FULL, // No available parking spaces
    ALMOST_FULL, // Only a few free spaces remaining
    FREE, // Free parking spaces available
    /**
     * NONE means no availability is known, unlike FULL, which reports zero free spaces.
     */
    NONE // No status
}
