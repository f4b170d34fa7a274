/*
 * Stand-in for the Places SDK's client and its requests/responses: the client answers from the
 * stand-in server's places endpoint (autocomplete?input=&origin=, details?placeId=).
 */
package com.google.android.libraries.places.api.net

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

/**
 * Calls block and return the response itself, unlike the SDK, whose calls return a Task.
 */
interface PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): FindAutocompletePredictionsResponse
    fun fetchPlace(request: FetchPlaceRequest): FetchPlaceResponse
}

class FindAutocompletePredictionsRequest private constructor(
    val query: String, val origin: LatLng?, val countries: List<String>, val typeFilter: TypeFilter?, val sessionToken: AutocompleteSessionToken?,
) {
    class Builder {
        private var query = ""
        private var origin: LatLng? = null
        private var countries: List<String> = emptyList()
        private var typeFilter: TypeFilter? = null
        private var token: AutocompleteSessionToken? = null
        fun setQuery(query: String) = apply { this.query = query }
        fun setOrigin(origin: LatLng?) = apply { this.origin = origin }
        fun setCountries(countries: List<String>) = apply { this.countries = countries }
        fun setTypeFilter(typeFilter: TypeFilter?) = apply { this.typeFilter = typeFilter }
        fun setSessionToken(token: AutocompleteSessionToken?) = apply { this.token = token }
        fun build() = FindAutocompletePredictionsRequest(query, origin, countries, typeFilter, token)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>, val sessionToken: AutocompleteSessionToken?) {
    class Builder(private val placeId: String, private val fields: List<Place.Field>) {
        private var token: AutocompleteSessionToken? = null
        fun setSessionToken(token: AutocompleteSessionToken?) = apply { this.token = token }
        fun build() = FetchPlaceRequest(placeId, fields, token)
    }

    companion object {
        @JvmStatic
        fun builder(placeId: String, fields: List<Place.Field>) = Builder(placeId, fields)
    }
}

class FetchPlaceResponse(val place: Place)

/** Asks the stand-in server (blocking; the ktx await functions call it off the main thread). */
internal class StandInPlacesClient(private val baseUrl: String) : PlacesClient {

    /**
     * The type filter and the session token go unused here, while the SDK filters predictions by
     * type.
     */
    override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): FindAutocompletePredictionsResponse {
        val origin = request.origin?.let { "&origin=${it.latitude},${it.longitude}" } ?: ""
        val json = get("$baseUrl/autocomplete?input=${enc(request.query)}$origin&countries=${enc(request.countries.joinToString(","))}")
        val list = json.getJSONArray("predictions")
        return FindAutocompletePredictionsResponse((0 until list.length()).map {
            val p = list.getJSONObject(it)
            AutocompletePrediction(p.getString("placeId"), p.getString("fullText"))
        })
    }

    /**
     * The Place always carries an id and a position, whatever placeFields asks for; the SDK fills
     * only the requested fields.
     */
    override fun fetchPlace(request: FetchPlaceRequest): FetchPlaceResponse {
        val json = get("$baseUrl/details?placeId=${enc(request.placeId)}")
        return FetchPlaceResponse(Place(json.getString("placeId"), LatLng(json.getDouble("lat"), json.getDouble("lng"))))
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    private fun get(url: String): JSONObject {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // A status other than 200 throws IOException straight to the caller; the SDK fails its
            // Task with an ApiException instead.
            if (connection.responseCode != 200) throw IOException("Places: HTTP ${connection.responseCode}")
            return JSONObject(connection.inputStream.readBytes().toString(Charsets.UTF_8))
        } finally {
            connection.disconnect()
        }
    }
}
