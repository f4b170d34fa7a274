package streaming

import android.content.Context
import app.repo.ConnectivityMonitor
import app.repo.StreamQuality
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import media.channel.NetworkChangeQualityTracker
import util.SingletonHolder

/**
 * The stream quality the player uses. With auto quality on (setting AUTO_CHANGE_STREAMING) it
 * follows the network while monitored (Wi-Fi: high, else low); otherwise it is the stored choice
 * (isStreamHQ), which the player's quality button flips, turning auto quality off.
 */
class QualityManager private constructor(context: Context) {
    private val prefs = ConnectivityMonitor(context.applicationContext)
    /**
     * A network change both stores and publishes the quality, so it survives a restart.
     */
    private val tracker = NetworkChangeQualityTracker(context.applicationContext) { quality ->
        prefs.streamHQ = quality == StreamQuality.HIGH
        qualityState.value = quality
    }
    private var monitoring = false

    /**
     * Starts from the stored choice, so the first value needs no network check.
     */
    private val qualityState = MutableStateFlow(if (prefs.streamHQ) StreamQuality.HIGH else StreamQuality.LOW)
    val streamQuality: StateFlow<StreamQuality> = qualityState

    /** The quality shown on the player's quality button. */
    val status: StateFlow<StreamQuality> = qualityState

    private val autoChange = MutableStateFlow(prefs.autoChangeStreaming)
    val autoChangeQualityEnabled: StateFlow<Boolean> = autoChange

    fun startMonitoring() {
        monitoring = true
        // Tracks only with auto quality on, so starting to monitor never overrides a manual
        // choice.
        tracker.setTracking(autoChange.value)
    }

    fun stopMonitoring() {
        monitoring = false
        tracker.setTracking(false)
    }

    /** A manual switch: auto quality goes off and the quality flips. */
    fun disableAutoChangeQuality() {
        // Turning auto quality off first stops the tracker, so it cannot overwrite the flipped
        // quality.
        setAutoChangeQuality(false)
        val flipped = if (qualityState.value == StreamQuality.HIGH) StreamQuality.LOW else StreamQuality.HIGH
        prefs.streamHQ = flipped == StreamQuality.HIGH
        qualityState.value = flipped
    }

    fun setAutoChangeQuality(enabled: Boolean) {
        prefs.autoChangeStreaming = enabled
        autoChange.value = enabled
        // Tracking needs both auto quality and active monitoring; turning auto quality on while
        // not monitored only saves the flag.
        tracker.setTracking(enabled && monitoring)
    }

    companion object : SingletonHolder<QualityManager, Context>(::QualityManager) {
        operator fun get(context: Context): QualityManager = getInstance(context)
    }
}
