/*
 * Stand-in for the Places SDK 3.x (com.google.android.libraries.places:places), which is not served
 * here. Places.initialize reads the stand-in server's places endpoint from the app's string
 * resource "places_api_url"; the client asks it for predictions and positions, which the server
 * computes from the query (stubs/standin/TrafficRoutes.kt).
 */
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.api.net.StandInPlacesClient

object Places {
    private var baseUrl: String? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        // apiKey is ignored here, unlike the Places SDK, which sends it with its requests.
        val id = context.resources.getIdentifier("places_api_url", "string", context.packageName)
        baseUrl = context.getString(id)
    }

    @JvmStatic
    fun isInitialized(): Boolean = baseUrl != null

    @JvmStatic
    fun createClient(context: Context): PlacesClient =
        StandInPlacesClient(checkNotNull(baseUrl) { "Places must be initialized first." })
}
