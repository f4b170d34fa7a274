/*
 * Runs the device picker against MainActivity's player. The first test plays a channel on the
 * phone, connects the listed device, checks what reached the session, sends a volume key, then
 * ends the session and waits for the phone to request and play the stream again. The second test
 * checks that leaving the picker unregisters its session listener and MediaRouter callback. State
 * is process-wide: the first test clears three singletons and calls host, and the @After unhost
 * destroys the services host made.
 */
package de.telbevex.android.app2.view.player.connect

import android.app.Application
import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.mediarouter.media.MediaRouter
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.cast2.ChromeCastManager.ConnectionState
import app.repo.StreamQuality
import de.telbevex.android.app2.view.main.MainActivity
import de.telbevex.android.app2.view.main.host
import de.telbevex.android.app2.view.main.unhost
import de.telbevex.android.app2.view.main.waitFor
import org.junit.Assert.assertEquals
import app.media.PlaybackConnection
import media.channel.ChannelStore
import org.robolectric.util.ReflectionHelpers
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.PlayerStreams
import streaming.QualityManager
import wa.l_2

@RunWith(RobolectricTestRunner::class)
class ConnectDeviceActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After fun close() = unhost()

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun fromThePlayerPanelTheSelectedDevicePlaysTheChannelAndDisconnectReturnsToThePhone() {
        // a fresh process: the app-wide holders are made anew for this test's application
        listOf(PlaybackConnection, QualityManager, ChannelStore).forEach { ReflectionHelpers.setField(it, "instance", null) }
        // Binds the data and playback services to real instances and marks the network online
        // before MainActivity starts.
        host(app)
        lateinit var activity: MainActivity
        val main = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java)).onActivity { activity = it }
        compose.waitForIdle()
        val player = activity.playerViewModel
        // auto start plays the livestream; Play/Stop only when it has not
        waitFor("the player is connected") { player.playbackUiState.isConnected }
        if (!player.playbackUiState.isPlaying) compose.onNodeWithContentDescription("Play/Stop").performClick()
        waitFor("the phone plays") { player.playbackUiState.isPlaying }
        // Captured while the phone plays; the device must receive this channel's stream and title.
        val channel = player.mediaSelection.channel!!

        // The player bar's cast button opens the picker; it lists the stand-in device.
        compose.onNodeWithContentDescription("Geräte verbinden").performClick()
        // The cast button only requests the picker. Robolectric records the Intent, which is then
        // launched by hand.
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(ConnectDeviceActivity::class.java.name, picker.component!!.className)
        val pickerScenario = ActivityScenario.launch<ConnectDeviceActivity>(picker)
        compose.onNodeWithText("Nicht verbunden").assertExists()
        compose.onNodeWithText(MediaRouter.CAST_DEVICE_NAME).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Verbunden mit ${MediaRouter.CAST_DEVICE_NAME}").assertExists()
        // Closing the picker does not end the session; the later checks still see the device
        // connected.
        pickerScenario.close()

        // The playback service moved the channel to the device: its stream and title reached it.
        val session = xa.a_2.e(app).c().d()!!
        // Connection alone is not enough: the device must also report playing before its queue is
        // read.
        waitFor("the device plays") { player.castSessionState == ConnectionState.CONNECTED && player.playbackUiState.isPlaying }
        val item = session.queue.last().mediaInfo
        // The expected stream follows the quality setting: HIGH takes the HQ URL resource,
        // anything else the LQ one.
        val stream = if (QualityManager.getInstance(app).streamQuality.value == StreamQuality.HIGH) channel.streamHqUrl else channel.streamLqUrl
        assertEquals(app.getString(stream), item.contentId)
        assertEquals(channel.title, item.metadata!!.getString(l_2.KEY_TITLE))
        // The title switches to the playback-on-device text; the later wait checks that it changes
        // back.
        waitFor("the player names the device") { player.mediaSelection.metadata.title == "Wiedergabe auf ${MediaRouter.CAST_DEVICE_NAME}" }

        // Volume keys change the device's volume.
        val volume = session.r()
        // Only ACTION_UP is sent, and the value read before must rise by exactly 0.05, within
        // 1e-6.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP))
        assertEquals(volume + 0.05, session.r(), 1e-6)

        // The device ends the session: playback returns to the phone, which asks for the channel's stream again.
        val asked = PlayerStreams.requests.size
        xa.a_2.e(app).c().endCurrentSession()
        // Requests are matched on the URL's last path segment; a URL ending in /x.mp3 matches any
        // request starting with x.mp3.
        val phoneStream = app.getString(stream).substringAfterLast('/')
        waitFor("the phone asks for $phoneStream: ${PlayerStreams.requests}") { PlayerStreams.requests.drop(asked).any { it.startsWith(phoneStream) } }
        // Both conditions are required, because the state can be disconnected before playback has
        // resumed.
        waitFor("the phone plays again") { player.castSessionState == ConnectionState.DISCONNECTED && player.playbackUiState.isPlaying }
        waitFor("the player shows the channel again: ${player.mediaSelection.metadata}") { player.mediaSelection.metadata.title != "Wiedergabe auf ${MediaRouter.CAST_DEVICE_NAME}" }
        main.close()
    }

    @Test
    fun leavingThePickerRemovesItsSessionListener() {
        val sessionManager = xa.a_2.e(app).c()
        val scenario = ActivityScenario.launch(ConnectDeviceActivity::class.java)
        // Opening the picker registers exactly one of each; both counts must drop to zero after
        // destroy.
        assertEquals(1, sessionManager.listeners.size)
        assertEquals(1, MediaRouter.getInstance(app).registeredCallbacks.size)

        // Back in the top bar leaves the picker.
        compose.onNodeWithContentDescription("Zurück").performClick()
        // Moving to DESTROYED ensures teardown has run even if the back click only started
        // finishing.
        scenario.moveToState(Lifecycle.State.DESTROYED)

        assertEquals(0, sessionManager.listeners.size)
        assertEquals(0, MediaRouter.getInstance(app).registeredCallbacks.size)
    }
}
