package location

import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import http.HttpClient
import json.JsonParser
import network.NetworkResolver
import storage.Storage

/** A location answer: a() = the location. */
class LocationData(private val location: UsercentricsLocation) {
    fun a(): UsercentricsLocation = location
}

/**
 * The user's location: loadLocation asks the consent server (<base>/location.json), saveLocation
 * keeps it, getLocationData gives the kept one (or asks when none is kept).
 */
class LocationRepository(
    private val http: HttpClient,
    private val resolver: NetworkResolver,
    private val json: JsonParser,
    private val storage: Storage,
) {
    /**
     * Any thrown error or a status other than 200 gives null.
     */
    fun loadLocation(): LocationData? = runCatching {
        val response = http.get("${resolver.baseUrl()}/location.json", emptyMap())
        if (response.statusCode == 200) LocationData(json.decode(response.text, UsercentricsLocation::class.java)) else null
    }.getOrNull()

    fun saveLocation(location: UsercentricsLocation) = storage.saveLocation(location.a(), location.b())

    /**
     * A stored location wins. The server is asked only when none is stored, and that answer is not
     * saved here.
     */
    fun getLocationData(): LocationData? =
        storage.loadLocation()?.let { (country, region) -> LocationData(UsercentricsLocation(country, region)) } ?: loadLocation()
}
