/*
 * Keeps the location in memory and writes every save through to the repository. A fetch copies a
 * stored location into memory only when one exists and passes its check.
 */
package app.location2

import app.location.LocationRepository
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation

class LocationHolderImpl(
    private val locationRepository: LocationRepository,
) : LocationHolder {

    override var location: UsercentricsLocation = UsercentricsLocation()

    override fun saveLocation(location: UsercentricsLocation) {
        this.location = location
        locationRepository.saveLocation(location)
    }

    override fun fetchLocation(): Boolean {
        // Null when the repository returns nothing; fetchLocation then returns false and the held
        // location stays unchanged.
        val locationData = locationRepository.loadLocation()?.a()
        if (locationData != null && !locationData.c()) {
            saveLocation(locationData)
            return true
        }
        return false
    }
}
