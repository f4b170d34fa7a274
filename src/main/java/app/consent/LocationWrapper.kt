/*
 * Wraps a Google Play services API client for fused location. The client starts connecting as soon
 * as the wrapper is constructed, the supplied callback runs when it connects, and
 * getLastLocation() returns the cached position as a LatLng. Suspension and failure are ignored,
 * so the callback may never run. Callers should query only after it fires and call disconnect()
 * when they are done.
 */
package app.consent

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng

class LocationWrapper(private val context: Context, private val onConnected: () -> Unit) : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private val tag = LocationWrapper::class.java.simpleName

    /**
     * This is built in a property initialiser declared above the init block, so it already exists
     * when init calls connect().
     */
    private val client: GoogleApiClient = GoogleApiClient.Builder(context)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build()

    /**
     * Forwards the connected event to the constructor callback; the bundle is unused.
     */
    override fun onConnected(bundle: Bundle?) {
        onConnected.invoke()
    }

    override fun onConnectionSuspended(cause: Int) {
        // ignored
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // ignored
    }

    /**
     * Returns null if either the fine or the coarse permission is missing, or if the fused
     * provider has no cached location yet.
     */
    fun getLastLocation(): LatLng? {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val lastLocation = LocationServices.FusedLocationApi.getLastLocation(client)
            lastLocation?.let {
                return LatLng(it.latitude, it.longitude)
            }
        }
        return null
    }

    /**
     * This must stay below the client property, because initialisers run in declaration order and
     * the client would otherwise still be null here.
     */
    init {
        client.connect()
    }

    fun disconnect() {
        client.disconnect()
    }
}
