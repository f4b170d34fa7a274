/*
 * Tracks whether device location is switched on and exposes it as a StateFlow. The initial value
 * is read when the object is constructed. After register(), PROVIDERS_CHANGED broadcasts re-query
 * LocationManagerCompat and push any change into the flow. unregister() must pair with register()
 * to stop updates.
 */
package app.traffic2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import app.consent.CrashReporter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LocationStateReceiver(val context: Context) : BroadcastReceiver() {

    //Variables
    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    //State Flow
    private val enabledState = MutableStateFlow(isLocationEnabled())
    /**
     * Holds the value read at construction until the first broadcast arrives. This initializer
     * calls isLocationEnabled, so locationManager must be declared above it.
     */
    val enabled: StateFlow<Boolean> = enabledState.asStateFlow()

    //Functions
    fun isLocationEnabled(): Boolean =
        LocationManagerCompat.isLocationEnabled(locationManager)


    /**
     * The receiver is registered as not exported, so only system or app broadcasts of this action
     * reach it.
     */
    fun register() {
        val filter = IntentFilter()
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * unregisterReceiver throws when the receiver is not registered, for example on a double call.
     * Such failures are reported instead of crashing.
     */
    fun unregister() {
        try {
            context.unregisterReceiver(this)
        } catch (e: Exception) {
            CrashReporter.recordException(e)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The broadcast fires for any provider change, so the overall enabled state is recomputed
        // rather than read from the intent.
        if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
            val isEnabled = isLocationEnabled()
            Log.d("LocationStateReceiver", "onReceive: isEnabled = $isEnabled")
            if (enabledState.value != isEnabled)
                enabledState.value = isEnabled
        }
    }


}
