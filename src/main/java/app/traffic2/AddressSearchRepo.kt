/*
 * Wraps the Places SDK for German address lookup: makeSearch returns autocomplete predictions near
 * the current location, and getPlaceLocation resolves one prediction to coordinates. Both calls
 * share one autocomplete session token. makeSearch creates the token if none exists, and
 * getPlaceLocation clears it after a fetch, so a run of searches followed by one fetch forms a
 * single session. searchForAndGetPlaceLocation chains the two steps by taking the top prediction.
 * Search failures are swallowed and reported, but fetch failures reach the caller.
 */
package app.traffic2

import android.content.Context
import android.util.Log
import app.consent.CrashReporter
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.ktx.api.net.awaitFetchPlace
import com.google.android.libraries.places.ktx.api.net.awaitFindAutocompletePredictions
import com.innomos.android.ams.R

class AddressSearchRepo(
    val context: Context
) {

    //Const
    private val tag: String = AddressSearchRepo::class.java.simpleName
    /**
     * Restricts predictions to this country list, passed to setCountries.
     */
    private val countries = listOf("DE")

    //Variables
    private val placesClient: PlacesClient
    /**
     * Null means no session is open. It is set by makeSearch and cleared after a successful fetch
     * in getPlaceLocation.
     */
    private var sessionToken: AutocompleteSessionToken? = null

    //Init
    init {
        // The SDK must be initialized with the key before the client is created below. The
        // application context is used for initialization.
        Places.initialize(context.applicationContext, context.getString(R.string.google_maps_key))
        placesClient = Places.createClient(context)
    }

    suspend fun getPlaceLocation(placeToGet: AutocompletePrediction): LatLng? {
        Log.d(tag, "getPlaceLocation: placeToGet = ${placeToGet.placeId}")
        // Only the coordinates are requested, so the returned Place carries just LAT_LNG.
        val placeFields = listOf(Place.Field.LAT_LNG)
        val placeRequest = FetchPlaceRequest.builder(placeToGet.placeId, placeFields)
            .setSessionToken(sessionToken)
            .build()
        val response = placeRequest
        val fetchPlaceResponse: FetchPlaceResponse = placesClient.awaitFetchPlace(response)
        // Closes the session so the next makeSearch opens a new one. If awaitFetchPlace throws,
        // this line is skipped, the token stays, and the exception propagates.
        sessionToken = null
        val place = fetchPlaceResponse.place
        return place.latLng
    }

    suspend fun makeSearch(
        curLocation: LatLng,
        query: String
    ): List<AutocompletePrediction> {
        Log.d(tag, "makeSearchNew: query = $query")

        //The session token is kept until a place has been fetched
        if (sessionToken == null)
            sessionToken = AutocompleteSessionToken.newInstance()

        // Any failure is logged, wrapped, reported and turned into an empty list. Callers
        // therefore cannot tell an error apart from a query with no matches.
        return try {
            val request =
                FindAutocompletePredictionsRequest.builder().setOrigin(curLocation)
                    .setCountries(countries)
                    .setTypeFilter(TypeFilter.ADDRESS)
                    .setSessionToken(sessionToken)
                    .setQuery(query)
                    .build()

            val response = placesClient.awaitFindAutocompletePredictions(request)

            response.autocompletePredictions
        } catch (e: Exception) {
            Log.w(tag, "makeSearchNew: exception", e)
            val exception = IllegalStateException("Places API is not working", e)
            CrashReporter.recordException(exception)
            emptyList()
        }
    }


    suspend fun searchForAndGetPlaceLocation(
        curLocation: LatLng,
        address: String
    ): LatLng? {
        Log.d(tag, "searchForAndGetPlaceLocation: query = $address")
        // just take top
        val searchResult = makeSearch(curLocation, address)
        if (searchResult.isEmpty())
            return null
        val placeToGet = searchResult[0]
        return getPlaceLocation(placeToGet)
    }

}
