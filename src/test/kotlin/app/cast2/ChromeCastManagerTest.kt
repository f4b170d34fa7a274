/*
 * Tests ChromeCastManager against a cast device route. Its connection state and device name follow
 * the device session, and volume keys step the device's volume. Each test builds a fresh manager
 * and selects the device's route as the picker would. With no device the manager reports -1, and
 * while connected the volume is clamped to 0..1.
 */
package app.cast2

import android.app.Application
import android.view.KeyEvent
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChromeCastManagerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Selects the cast device's route as the picker does; the session starts on the device. */
    private fun connectDevice() {
        val router = MediaRouter.getInstance(app)
        val selector = MediaRouteSelector.Builder().addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK).build()
        router.addCallback(selector, object : MediaRouter.Callback() {}, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
        router.selectRoute(router.routes.single { it.matchesSelector(selector) })
    }

    /**
     * Builds a key event that is a release by default; pass ACTION_DOWN for a press.
     */
    private fun key(code: Int, action: Int = KeyEvent.ACTION_UP) = KeyEvent(action, code)

    @Test
    fun sessionStateFollowsTheDeviceSessionAndReportsItsName() {
        val manager = ChromeCastManager(app)
        val states = ArrayList<ChromeCastManager.ConnectionState>()
        manager.setSessionStateListener { states.add(it) }
        assertEquals(ChromeCastManager.ConnectionState.DISCONNECTED, manager.sessionState)
        assertFalse(manager.isCasting)

        connectDevice()
        // The listener sees exactly CONNECTING then CONNECTED, and nothing before them, while the
        // manager starts DISCONNECTED.
        assertEquals(listOf(ChromeCastManager.ConnectionState.CONNECTING, ChromeCastManager.ConnectionState.CONNECTED), states)
        assertTrue(manager.isCasting)
        assertEquals(MediaRouter.CAST_DEVICE_NAME, manager.deviceName)

        // The device ends the session: ending (still connected), then ended.
        xa.a_2.e(app).c().endCurrentSession()
        // Only the final state is checked, so the number of states reported while ending is left
        // open.
        assertEquals(ChromeCastManager.ConnectionState.DISCONNECTED, states.last())
        assertFalse(manager.isCasting)
        assertEquals(null, manager.deviceName)
    }

    @Test
    fun volumeKeysStepTheDeviceVolumeByFiveHundredthsWithinBounds() {
        val manager = ChromeCastManager(app)
        assertEquals(-1f, manager.onVolumeKey(key(KeyEvent.KEYCODE_VOLUME_UP)))

        connectDevice()
        manager.setVolume(0.5f)
        // From 0.5, one released up key gives 0.55: each step moves the volume by 0.05, and the
        // result is both returned and kept as the manager's volume.
        assertEquals(0.55f, manager.onVolumeKey(key(KeyEvent.KEYCODE_VOLUME_UP)), 1e-4f)
        assertEquals(0.55f, manager.volume, 1e-4f)
        // Only the key's release steps the volume.
        assertEquals(0.55f, manager.onVolumeKey(key(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.ACTION_DOWN)), 1e-4f)
        assertEquals(0.5f, manager.onVolumeKey(key(KeyEvent.KEYCODE_VOLUME_DOWN)), 1e-4f)

        manager.setVolume(0.98f)
        // From 0.98 a step up would reach 1.03, so it is capped at 1, and further steps stay at 1.
        // From 0.03 a step down would be -0.02, so it is floored at 0.
        assertEquals(1f, manager.onVolumeKey(key(KeyEvent.KEYCODE_VOLUME_UP)), 1e-4f)
        assertEquals(1f, manager.onVolumeKey(key(KeyEvent.KEYCODE_VOLUME_UP)), 1e-4f)
        manager.setVolume(0.03f)
        assertEquals(0f, manager.onVolumeKey(key(KeyEvent.KEYCODE_VOLUME_DOWN)), 1e-4f)
        assertEquals(0f, manager.volume, 1e-4f)
        assertEquals(0f, manager.onVolumeKey(key(KeyEvent.KEYCODE_VOLUME_DOWN)), 1e-4f)
    }
}
