package app.traffic

/**
 * Defines the type of parking based on the presence of a roof.
 *
 * - PARKING_WITH_ROOF - Parking is covered by a roof.
 * - PARKING_NO_ROOF - Parking is open without a roof.
 */
enum class ParkingType {
    /**
     * Covered versus open is the only distinction this type draws.
     */
    PARKING_WITH_ROOF, // Covered parking
    PARKING_NO_ROOF // Open parking
}
