/* Stand-in for places-ktx's await functions (request-taking overloads): run the stand-in client's calls off the main thread. */
package com.google.android.libraries.places.ktx.api.net

import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the blocking client call on Dispatchers.IO, where places-ktx awaits the client's Task
 * instead.
 */
suspend fun PlacesClient.awaitFindAutocompletePredictions(request: FindAutocompletePredictionsRequest): FindAutocompletePredictionsResponse =
    withContext(Dispatchers.IO) { findAutocompletePredictions(request) }

suspend fun PlacesClient.awaitFetchPlace(request: FetchPlaceRequest): FetchPlaceResponse =
    withContext(Dispatchers.IO) { fetchPlace(request) }
