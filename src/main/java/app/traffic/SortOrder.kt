package app.traffic

/**
 * Defines how traffic spots should be sorted.
 *
 * - A_TO_Z - Sort alphabetically (A to Z).
 * - Z_TO_A - Sort alphabetically (Z to A).
 * - BY_CATEGORY - Sort by category.
 * - BY_DISTANCE - Sort by distance.
 */
enum class SortOrder {
    /**
     * A_TO_Z and Z_TO_A are exact reverses of each other.
     */
    A_TO_Z, // Sort A to Z
    Z_TO_A, // Sort Z to A
    BY_CATEGORY, // Sort by category
    BY_DISTANCE // Sort by distance
}
