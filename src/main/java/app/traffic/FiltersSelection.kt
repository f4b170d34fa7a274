/*
 * Holds four filter flags, and isAllActive is true only when all four are true.
 */
package app.traffic

data class FiltersSelection(
    val reportActive: Boolean,
    val cameraActive: Boolean,
    val parkingAvailable: Boolean,
    val parkingActive: Boolean,
) {
    val isAllActive: Boolean
        get() = reportActive && cameraActive && parkingAvailable && parkingActive
}
