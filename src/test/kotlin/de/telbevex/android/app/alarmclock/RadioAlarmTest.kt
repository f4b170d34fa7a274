package de.telbevex.android.app.alarmclock

import alarm.sound.AlarmCleaner
import android.app.AlarmManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import app.media.PlaybackConnection
import app.player3.RadioPlayerDelegate
import de.telbevex.android.media.service.RadioPlaybackService
import media.channel.ChannelStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import standin.PlayerStreams
import standin.StandInServer
import streaming.QualityManager
import java.util.concurrent.TimeUnit

/** A radio alarm going off: the klaxon plays the alarm channel through RadioPlaybackService. */
@RunWith(RobolectricTestRunner::class)
class RadioAlarmTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Test
    fun radioAlarmPlaysTheAlarmChannelThroughThePlaybackService() {
        StandInServer.start()
        listOf(PlaybackConnection, QualityManager, ChannelStore).forEach { ReflectionHelpers.setField(it, "instance", null) }
        // The bind intent uses the MediaBrowserService interface action, as a media browser client
        // would.
        val bind = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(ComponentName(app, RadioPlaybackService::class.java))
        val playback = Robolectric.buildService(RadioPlaybackService::class.java, bind).create()
        // Registers the real service's binder, so any bindService call with this intent from the
        // app connects to it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, playback.get().onBind(bind))
        // Cleared so only requests made by this alarm are checked.
        PlayerStreams.requests.clear()

        // "Mit Radio wecken" stores the stream with the alarm
        AlarmCleaner(app).addAlarm(1, true, 9, 0, "", true, null, AlarmRecord.DaysOfWeek(0))
        val armed = alarmManager.peekNextScheduledAlarm()!!
        alarmManager.fireAlarm(armed)
        shadowOf(Looper.getMainLooper()).idle()
        val ringing = shadowOf(app).nextStartedService
        // A radio alarm starts the klaxon with play_radio rather than play.
        assertEquals("play_radio", ringing.action)
        val klaxon = Robolectric.buildService(AlarmKlaxonService::class.java, ringing).create().startCommand(0, 1)
        assertTrue(klaxon.get().player is RadioPlayerDelegate)
        // the stand-in radio server is asked for the main channel's stream
        for (i in 1..300) {
            if (PlayerStreams.requests.isNotEmpty()) break
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(30)
        }
        // The request list is the failure message. The first request must be for a stream whose
        // name starts with main_.
        assertTrue(PlayerStreams.requests.toString(), PlayerStreams.requests.firstOrNull().orEmpty().startsWith("main_"))
        // dismiss_radio stops the radio before the klaxon and the playback service are destroyed;
        // the last idle flushes their pending callbacks.
        klaxon.withIntent(AlarmKlaxonService.createActionIntent(app, null, "dismiss_radio")).startCommand(0, 2).destroy()
        playback.destroy()
        ShadowLooper.idleMainLooper()
    }
}
