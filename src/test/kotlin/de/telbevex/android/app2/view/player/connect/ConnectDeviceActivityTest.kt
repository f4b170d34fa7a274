package de.telbevex.android.app2.view.player.connect

import android.app.Application
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.mediarouter.media.MediaRouter
import androidx.test.core.app.ApplicationProvider
import app.cast2.ChromeCastManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConnectDeviceActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<ConnectDeviceActivity>()

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun selectingTheListedDeviceConnectsTheCastSession() {
        rule.onNodeWithText("Nicht verbunden").assertExists()
        rule.onNodeWithText(MediaRouter.CAST_DEVICE_NAME).assertExists().performClick()
        rule.waitForIdle()

        rule.onNodeWithText("Verbunden mit ${MediaRouter.CAST_DEVICE_NAME}").assertExists()
        rule.onNodeWithText("Verbunden").assertExists()
        val manager = ChromeCastManager(app)
        assertTrue(manager.isCasting)
        assertEquals(ChromeCastManager.ConnectionState.CONNECTED, manager.sessionState)
        assertEquals(MediaRouter.CAST_DEVICE_NAME, manager.deviceName)
    }

    @Test
    fun leavingThePickerRemovesItsSessionListener() {
        val sessionManager = xa.a_2.e(app).c()
        assertEquals(1, sessionManager.listeners.size)
        assertEquals(1, MediaRouter.getInstance(app).registeredCallbacks.size)

        // Back in the top bar leaves the picker.
        rule.onNodeWithContentDescription("Zurück").performClick()
        rule.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)

        assertEquals(0, sessionManager.listeners.size)
        assertEquals(0, MediaRouter.getInstance(app).registeredCallbacks.size)
    }
}
