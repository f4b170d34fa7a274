/*
 * Adapter: `eb.g_2` is the R8 name of Play services' GoogleApiAvailability (play-services-base,
 * served). `g_2.o()` = getInstance(), `.h(context)` = isGooglePlayServicesAvailable(context).
 */
package eb

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

class g_2 private constructor(private val api: GoogleApiAvailability) {
    fun h(context: Context): Int = api.isGooglePlayServicesAvailable(context)

    companion object {
        @JvmStatic
        fun o(): g_2 = g_2(GoogleApiAvailability.getInstance())
    }
}
