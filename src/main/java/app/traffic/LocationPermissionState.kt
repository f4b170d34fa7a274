package app.traffic

/**
 * Each value names which permission, if any, still has to be granted before location can be used.
 */
enum class LocationPermissionState {
    NOT_NEEDED, // No permission needed
    DEVICE_PERM_NEEDED, // Needs device permission
    SYSTEM_PERM_NEEDED, // Needs system permission
}
