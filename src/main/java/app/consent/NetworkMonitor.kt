/*
 * Tracks whether an internet-capable network is available. isConnected() checks the active network
 * once. register() subscribes a callback that reports true whenever a matching network becomes
 * available and false whenever one is lost. The callback is a single fixed object, so unregister()
 * should only follow a register().
 */
package app.consent

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * A monitor for network connectivity.
 */
class NetworkMonitor(context: Context, private val onInternetStateChange: ((Boolean) -> Unit)) {

    private val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    /**
     * Events arrive per network. If Wi-Fi is lost while mobile data stays up, false is still
     * reported, and each further network that appears reports true again.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                onInternetStateChange(true)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                onInternetStateChange(false)
            }
        }

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager

    fun isConnected(): Boolean {
        // If there is no active network or no capabilities object, the elvis operator yields
        // false.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    fun register() {
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    fun unregister() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

}
