/*
 * Stores three traffic feature switches as booleans in a private SharedPreferences file. Each
 * setter writes one key through the core-ktx edit block, which applies the change asynchronously
 * by default.
 */
package app.traffic2

import android.content.Context
import androidx.core.content.edit

class TrafficPrefs(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS_NAME = "traffic_prefs"
    }


    fun setCameraActivated(value: Boolean) {
        prefs.edit {
            putBoolean("camera_activated", value)
        }
    }

    fun setParkingActivated(value: Boolean) {
        prefs.edit {
            putBoolean("parking_activated", value)
        }
    }

    fun setReportActivated(value: Boolean) {
        prefs.edit {
            putBoolean("report_activated", value)
        }
    }


}
