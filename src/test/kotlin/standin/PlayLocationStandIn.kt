/*
 * Stand-in for the device's Google Play services location (the Play services app, which
 * Robolectric lacks: its clients never connect). Installed for every run in robolectric.properties;
 * only what app.consent.LocationWrapper calls. The client GoogleApiClient.Builder.build() makes
 * (play-services-base's internal zabe) connects when asked and tells the ConnectionCallbacks
 * registered with it onConnected on the client's looper, through the client's own event manager,
 * as the real one does once Play services answers. LocationServices.FusedLocationApi
 * (play-services-location's internal zzau) answers getLastLocation with the device's last known
 * position from its LocationManager: the newer of the GPS and network fixes, what Robolectric's
 * ShadowLocationManager holds and the app's LocationService reads; null while not connected.
 */
package standin

import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import com.google.android.gms.common.api.GoogleApiClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@Implements(className = "com.google.android.gms.common.api.internal.zabe", isInAndroidSdk = false)
class PlayLocationClientStandIn {
    @RealObject private lateinit var client: GoogleApiClient
    private var connected = false

    @Implementation
    fun connect() {
        // A second connect while connected posts no second onConnected.
        if (connected) return
        connected = true
        // The client's event manager (zak) holds the registered callbacks: enabled (zab), it tells
        // them onConnected (zad) if the client is still connected.
        val events = ReflectionHelpers.getField<Any>(client, "zak")
        // Posted, not called: onConnected comes on the client's looper only after connect returns
        // and that looper is idled.
        Handler(client.looper).post {
            ReflectionHelpers.callInstanceMethod<Any>(events, "zab")
            ReflectionHelpers.callInstanceMethod<Any>(events, "zad", ClassParameter.from(Bundle::class.java, null))
        }
    }

    @Implementation
    fun disconnect() {
        // Only the flag changes: registered callbacks hear nothing of the disconnect.
        connected = false
    }

    @Implementation
    fun isConnected(): Boolean = connected
}

@Implements(className = "com.google.android.gms.internal.location.zzau", isInAndroidSdk = false)
class PlayFusedLocationStandIn {
    @Implementation
    fun getLastLocation(client: GoogleApiClient): Location? {
        if (!client.isConnected) return null
        val device = client.context.getSystemService(LocationManager::class.java)
        // Either fix may be missing; the later time wins, and with neither the result is null.
        return listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .mapNotNull { device.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }
}
