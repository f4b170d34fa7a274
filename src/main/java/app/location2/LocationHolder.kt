/*
 * Contract for keeping a current location, saving it, and loading it with a success flag.
 */
package app.location2

import com.usercentrics.sdk.v2.location.data.UsercentricsLocation

interface LocationHolder {
    val location: UsercentricsLocation

    fun saveLocation(location: UsercentricsLocation)
    fun fetchLocation(): Boolean
}
