/*
 * Bundles a map coordinate with the flags that decide whether location can be used.
 */
package app.traffic

import com.google.android.gms.maps.model.LatLng

data class LocationState(
    val currentLocation: LatLng,
    val isUserLocationAvailable: Boolean,
    val isDeviceLocationEnabled: Boolean,
    val isLocationPermissionEnabled: Boolean,
    val isLocationEnabledByUser: Boolean
) {
    /**
     * Needs all three enable flags to be true; isUserLocationAvailable does not affect it.
     */
    val isLocationActive: Boolean
        get() = isLocationEnabledByUser && isDeviceLocationEnabled && isLocationPermissionEnabled
}
