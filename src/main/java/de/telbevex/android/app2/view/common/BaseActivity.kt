package de.telbevex.android.app2.view.common

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import de.telbevex.android.app.services.LocationService

/**
 * The app's activities: AppCompat, with the traffic/location settings and the location
 * permission in one place.
 */
open class BaseActivity : AppCompatActivity() {

    /** The traffic and location-permission flags, kept in the app's settings file. */
    class Settings(context: Context) {
        /**
         * One private settings file shared by every activity; a new Settings reads the same
         * values.
         */
        private val preferences = context.getSharedPreferences("AMS_PREF", Context.MODE_PRIVATE)

        /** Traffic needs the location; it is the same setting as the location switch. */
        fun isTrafficEnabled(): Boolean = preferences.getBoolean("is_location_enable", true)

        /**
         * apply() writes in the background, but a read right after already sees the new value.
         */
        fun setTrafficEnabled(enabled: Boolean) =
            preferences.edit().putBoolean("is_location_enable", enabled).apply()

        /**
         * False until setLocationPermissionRequested(true) has been stored at least once.
         */
        fun isLocationPermissionRequested(): Boolean =
            preferences.getBoolean("location_permission_requested", false)

        fun setLocationPermissionRequested(requested: Boolean) =
            preferences.edit().putBoolean("location_permission_requested", requested).apply()
    }

    /**
     * A new wrapper on each call; the state lives in the preferences, not in the wrapper.
     */
    fun settings(): Settings = Settings(this)

    /** Switches traffic (and with it location tracking) on or off. */
    fun setTrafficEnabled(enabled: Boolean) {
        // The switch is stored even without the permission; the service then stays stopped until
        // tracking is updated again.
        settings().setTrafficEnabled(enabled)
        updateLocationTracking(enabled)
    }

    /** Starts the location service when asked to and allowed to, else stops it. */
    fun updateLocationTracking(enabled: Boolean) {
        val service = Intent(this, LocationService::class.java)
        // Without both permissions the service is stopped even when enabled; stopping a service
        // that is not running does nothing.
        if (enabled && hasLocationPermission(this)) startService(service) else stopService(service)
    }

    fun requestLocationPermission(requestCode: Int) {
        // Both permissions are asked for at once; the answer arrives in onRequestPermissionsResult
        // with this requestCode.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            requestCode,
        )
    }

    companion object {
        /** Both location permissions are granted (the location service needs both). */
        @JvmStatic
        fun hasLocationPermission(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        /** The device's location is switched on. */
        @JvmStatic
        fun isAllowed(context: Context): Boolean {
            // No location service counts as location off.
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
            return LocationManagerCompat.isLocationEnabled(manager)
        }
    }
}
