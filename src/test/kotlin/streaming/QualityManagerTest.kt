/*
 * Checks that a QualityManager with auto quality on and monitoring started sets the stream quality
 * HIGH on Wi-Fi and LOW on cellular. It then checks that disabling auto quality sets HIGH, clears
 * the ConnectivityMonitor's autoChangeStreaming flag, and stops the quality from following the
 * network.
 */
package streaming

import android.app.Application
import android.content.Context
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.repo.ConnectivityMonitor
import app.repo.StreamQuality
import de.telbevex.android.app2.view.main.network
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Auto quality follows the network (Wi-Fi: high, else low); the player's button switches it by hand. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QualityManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Reports the given transport through the imported network helper, then runs the main looper
     * so the manager's network callback has acted before the next assertion.
     */
    private fun network(transport: Int) {
        network(context, transport)
        ShadowLooper.idleMainLooper()
    }

    @Test fun autoQualityFollowsTheNetworkUntilSwitchedByHand() {
        val manager = QualityManager.getInstance(context)
        manager.setAutoChangeQuality(true)
        manager.startMonitoring()
        network(NetworkCapabilities.TRANSPORT_WIFI)
        assertEquals(StreamQuality.HIGH, manager.streamQuality.value)
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        assertEquals(StreamQuality.LOW, manager.streamQuality.value)

        manager.disableAutoChangeQuality()
        assertEquals(StreamQuality.HIGH, manager.streamQuality.value)
        // A new ConnectivityMonitor instance also reads false, so the switch is not held only in
        // the manager.
        assertFalse(ConnectivityMonitor(context).autoChangeStreaming)
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        assertEquals(StreamQuality.HIGH, manager.streamQuality.value)
        manager.stopMonitoring()
    }
}
