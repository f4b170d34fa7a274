/*
 * Stores user profile fields and app settings in the private "AMS_PREF" shared preferences file,
 * exposing each key as a property whose getter reads with a default and whose setter writes
 * through an editor. String keys default to the empty string, every Boolean key defaults to true
 * and the parking filter defaults to 0. Only the location and automatic-streaming setters also
 * broadcast the changed key name through sendSettingsChange.
 */
package app.repo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import de.telbevex.android.app.services.LocationService

class ConnectivityMonitor(private val context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("AMS_PREF", Context.MODE_PRIVATE)

    /**
     * Sends a broadcast whose "command" extra names the preference key that changed; receivers
     * must register for this exact action string.
     */
    fun sendSettingsChange(command: String) {
        val intent =
            Intent("com.innomos.android.ams.de.ams.android.app.utils.settingschange")
        intent.putExtra("command", command)
        context.sendBroadcast(intent)
    }

    var firstName: String?
        get() = preferences.getString("first_name", "")
        set(s) {
            val edit = preferences.edit()
            edit.putString("first_name", s)
            edit.apply()
        }

    var lastName: String?
        get() = preferences.getString("last_name", "")
        set(s) {
            val edit = preferences.edit()
            edit.putString("last_name", s)
            edit.apply()
        }

    var telephoneForInfo: String?
        get() = preferences.getString("telephone_for_info", "")
        set(s) {
            val edit = preferences.edit()
            edit.putString("telephone_for_info", s)
            edit.apply()
        }

    val parkingFilter: Int
        get() = preferences.getInt("parking_filter", 0)

    var locationEnable: Boolean
        get() = preferences.getBoolean("is_location_enable", true)
        set(locationEnable) {
            val edit = preferences.edit()
            edit.putBoolean("is_location_enable", locationEnable)
            edit.apply()
            // The value is stored with apply before the broadcast, so a receiver reading the
            // preferences in memory already sees it.
            sendSettingsChange("is_location_enable")
            // Disabling also passes a null location to LocationService.broadcastLocation; enabling
            // sends nothing extra.
            if (!locationEnable) LocationService.broadcastLocation(context, null)
        }

    /**
     * Tells whether the key was ever written, which the getter cannot show because a missing key
     * reads as true.
     */
    fun hasLocationEnableSetting() = preferences.contains("is_location_enable")

    var autoChangeStreaming: Boolean // default is true
        get() = preferences.getBoolean("AUTO_CHANGE_STREAMING", true)
        set(autoChangeStreaming) {
            val edit = preferences.edit()
            edit.putBoolean("AUTO_CHANGE_STREAMING", autoChangeStreaming)
            edit.apply()
            sendSettingsChange("AUTO_CHANGE_STREAMING")
        }

    var streamHQ: Boolean
        get() = preferences.getBoolean("isStreamHQ", true)
        @SuppressLint("ApplySharedPref")
        set(streamHQ) {
            val edit = preferences.edit()
            edit.putBoolean("isStreamHQ", streamHQ)
            // commit writes synchronously on the calling thread, unlike apply elsewhere; the
            // annotation above suppresses the lint warning about this.
            edit.commit()
        }

    var userResidence: String?
        get() = preferences.getString("user_residence", "")
        set(userResidence) {
            val edit = preferences.edit()
            edit.putString("user_residence", userResidence)
            edit.apply()
        }

    var autoStart: Boolean
        get() = preferences.getBoolean("auto_start", true)
        set(autoStart) {
            val edit = preferences.edit()
            edit.putBoolean("auto_start", autoStart)
            edit.apply()
        }

    private val listLimit = 50

    val isAutoStartEnabled: Boolean get() = autoStart

    companion object AppPreferencesDefaults

    var localBreakingNews: Boolean
        get() = preferences.getBoolean("local_breakingnews", true)
        set(localbreakingnews) {
            val edit = preferences.edit()
            edit.putBoolean("local_breakingnews", localbreakingnews)
            edit.apply()
        }
}
