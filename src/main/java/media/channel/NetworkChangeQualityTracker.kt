/*
 * Maps the current connection type to a stream quality, HIGH on Wi-Fi and LOW otherwise, and
 * pushes that quality to the callback given at construction while tracking is on. setTracking is
 * the only public switch. Turning tracking on registers a receiver for Wi-Fi and connectivity
 * broadcasts and reports the quality at once, and every broadcast re-reads the connection and
 * reports again. The subscribed flag gates the callback, so a broadcast handled after tracking
 * stops reports nothing.
 */
package media.channel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.repo.StreamQuality
import util.ConnectionUtils

class NetworkChangeQualityTracker(private val context : Context, private val onNetworkQualityDetected: (quality: StreamQuality) -> Unit) {

    private val tag = NetworkChangeQualityTracker::class.java.simpleName

    private var subscribed = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkStreamQuality()
        }
    }

    /**
     * Computed fresh on every read, also while not tracking; for example, a mobile connection or
     * no connection gives LOW.
     */
    val currentRecommendedQuality: StreamQuality
        get(){
            val connectionType = ConnectionUtils.getCurrentConnectionType(context)
            logd(tag, "getCurrentRecommendedQuality: connectionType = $connectionType")
            return if(connectionType == ConnectionUtils.ConnectionType.WIFI){
                StreamQuality.HIGH
            }else{
                StreamQuality.LOW
            }
        }

    private fun checkStreamQuality(){
        val streamQuality = currentRecommendedQuality
        if(subscribed){
            logd(tag, "checkStreamQuality: should change quality to: $streamQuality")
            onNetworkQualityDetected(streamQuality)
        }
    }

    private fun startTracking(){
        // The flag is set before the first checkStreamQuality call, because that call reports
        // nothing while the flag is false.
        subscribed = true
        val filter = IntentFilter()
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(receiver, filter)
        checkStreamQuality()
    }

    private fun stopTracking(){
        subscribed = false
        try{
            context.unregisterReceiver(receiver)
        }catch (e: Exception){}

    }

    fun setTracking(shouldTrack: Boolean){
        logd(tag, "setTracking: $shouldTrack, isSubscribed = $subscribed")
        if(shouldTrack && !subscribed){
            startTracking()
        } else if(!shouldTrack && subscribed) {
            stopTracking()
        }
    }
}
