/*
 * Classifies the active network by its transport, checking Wi-Fi first and then cellular. No
 * active network, or no capabilities for it, gives NONE.
 */
package util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** What kind of network the device is on now. */
object ConnectionUtils {
    enum class ConnectionType { NONE, WIFI, MOBILE, OTHER }

    fun getCurrentConnectionType(context: Context): ConnectionType {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return ConnectionType.NONE
        // A network that reports both transports comes out as WIFI because of this order, and any
        // other transport gives OTHER.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.MOBILE
            else -> ConnectionType.OTHER
        }
    }
}
