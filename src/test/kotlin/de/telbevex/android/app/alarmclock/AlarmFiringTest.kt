/*
 * Follows an alarm as it goes off under Robolectric. The shadow AlarmManager fires it into
 * AlarmReceiver, which starts AlarmKlaxonService and the alert activity, and the Compose alert
 * screen then offers snooze and stop. ringAtNine saves a one-time 09:00 alarm with the clock at
 * 08:00, moves the clock to 09:00, fires the armed alarm and returns the service intent the
 * receiver started. klaxon runs that intent in a real service instance, so later intents can be
 * fed to the same instance. Notification 543 is the ringing notification that the tests expect to
 * vanish when the alarm ends.
 */
package de.telbevex.android.app.alarmclock

import alarm.sound.AlarmCleaner
import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.telephony.TelephonyManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.player3.AlarmPlayerDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** An alarm going off: AlarmManager -> AlarmReceiver -> klaxon service + alert screen; snooze, dismiss, timeout. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["de.telbevex.android.app.alarmclock"], qualifiers = "w400dp-h800dp")
class AlarmFiringTest {
    /**
     * An empty compose rule, because the tests launch their own activities through
     * ActivityScenario and only query the Compose nodes.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val savedZone = TimeZone.getDefault()

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        SystemClock.setCurrentTimeMillis(at(8, 0)) // Wednesday, 15 May 2024
        // Lets the scheduling code arm exact alarms, so the AlarmManager shadow records the exact
        // trigger time.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /** The alert screen over the lock screen. */
    private fun showAlert(alarm: AlarmRecord?): ActivityScenario<AlarmAlertFullScreen> {
        // The alert screen is shown with the keyguard locked, as when the phone is locked.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        return ActivityScenario.launch(AlarmAlertFullScreen.createTypedIntent(app, alarm, "play"))
    }

    @After
    fun tearDown() = TimeZone.setDefault(savedZone)

    private fun at(h: Int, m: Int): Long =
        Calendar.getInstance().apply { clear(); set(2024, Calendar.MAY, 15, h, m) }.timeInMillis

    /** A one-time 09:00 alarm saved as the editor saves it (AlarmCleaner.addAlarm), rung at 09:00. */
    private fun ringAtNine(): Intent {
        AlarmCleaner(app).addAlarm(1, true, 9, 0, "Arbeit", false, "asset:///ringtones/Klassisch.wav", AlarmRecord.DaysOfWeek(0))
        // Reading the armed alarm before firing it checks both the scheduled time and what the
        // receiver gets.
        val armed = alarmManager.peekNextScheduledAlarm()!!
        assertEquals(at(9, 0), armed.triggerAtMs)
        SystemClock.setCurrentTimeMillis(at(9, 0))
        // fireAlarm sends the alarm's pending intent; the main looper must be idled before
        // AlarmReceiver runs.
        alarmManager.fireAlarm(armed)
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedService removes the intent from the shadow's queue, so each started service
        // can be read only once.
        return shadowOf(app).nextStartedService
    }

    private fun klaxon(intent: Intent): ServiceController<AlarmKlaxonService> =
        Robolectric.buildService(AlarmKlaxonService::class.java, intent).create().startCommand(0, 1)

    @Test
    fun dueAlarmStartsTheKlaxonAndTheAlertScreen() {
        val ringing = ringAtNine()
        assertEquals(AlarmKlaxonService::class.java.name, ringing.component!!.className)
        assertEquals("play", ringing.action)
        val alarm = ringing.getParcelableExtra<AlarmRecord>("de.innomos.alarmclock.intent.extra.alarm")!!
        assertEquals(1, alarm.id)
        assertEquals(at(9, 0), alarm.alarmTime)

        val alert = shadowOf(app).nextStartedActivity
        assertEquals(AlarmAlert::class.java.name, alert.component!!.className)
        val notification = notifications.getNotification(543)
        // The ringing notification's full-screen intent opens the same AlarmAlert screen that was
        // started directly.
        assertEquals(AlarmAlert::class.java.name, shadowOf(notification.fullScreenIntent).savedIntent.component!!.className)

        // a one-time alarm that rang is switched off and nothing else is armed
        assertFalse(AlarmDatabase.getAlarm(app, 1)!!.enabled)
        assertNull(alarmManager.peekNextScheduledAlarm())
    }

    @Test
    fun klaxonPlaysVibratesAndGivesUpAfterTenMinutes() {
        val alarm = ringAtNine().getParcelableExtra<AlarmRecord>("de.innomos.alarmclock.intent.extra.alarm")!!
        // vibrate is switched on in the parcelled copy before it is handed to the service, so
        // vibration is exercised.
        val service = klaxon(AlarmKlaxonService.createActionIntent(app, alarm.apply { vibrate = true }, "play")).get()
        assertTrue(service.isPlaying)
        assertTrue(service.player is AlarmPlayerDelegate)
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        assertNotNull(notifications.getNotification(987))

        // Moving the main looper ten minutes ahead runs the service's timeout. The kill broadcast
        // carries that limit in minutes.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES)
        assertTrue(shadowOf(service).isStoppedBySelf)
        val killed = shadowOf(app).broadcastIntents.last { it.action == "de.innomos.alarmclock.alarm_killed" }
        assertEquals(10, killed.getIntExtra("de.innomos.alarmclock.alarm_killed_timeout", -1))
        // AlarmReceiver took the kill: the ringing notification is gone
        assertNull(notifications.getNotification(543))
    }

    @Test
    fun snoozeOnTheAlertScreenRingsAgainAfterTheDelay() {
        val ringing = ringAtNine()
        val klaxon = klaxon(ringing)
        // the alert offers snooze while the alarm volume is low
        app.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_ALARM, 2, 0)
        // The tap happens at 09:02, so the snooze counts from there and not from 09:00.
        SystemClock.setCurrentTimeMillis(at(9, 2))
        val alarm = ringing.getParcelableExtra<AlarmRecord>("de.innomos.alarmclock.intent.extra.alarm")
        // use closes the scenario at the end of the block, which finishes the activity.
        showAlert(alarm).use {
            rule.onNodeWithText("Arbeit").assertExists()
            rule.onNodeWithText("Schlummern").performClick()
            rule.waitForIdle()
            // Tapping Schlummern starts the service with the snooze action. It is passed to the
            // same klaxon instance because no service runs on its own here.
            val snooze = shadowOf(app).nextStartedService
            assertEquals("snooze", snooze.action)
            klaxon.withIntent(snooze).startCommand(0, 2)
        }
        assertTrue(shadowOf(klaxon.get()).isStoppedBySelf)
        assertEquals(1, AlarmDatabase.getSnoozeId(app))
        assertEquals("Der Wecker klingelt in 5 Minuten erneut.", ShadowToast.getTextOfLatestToast())
        assertNotNull(notifications.getNotification(1))

        // five minutes from the tap
        val again = alarmManager.peekNextScheduledAlarm()!!
        // The trigger is rounded down to the minute: 09:02 plus 5 minutes is 09:07, but seconds
        // from the tap may remain.
        assertEquals(at(9, 7), again.triggerAtMs / 60_000 * 60_000)
        SystemClock.setCurrentTimeMillis(again.triggerAtMs)
        alarmManager.fireAlarm(again)
        shadowOf(Looper.getMainLooper()).idle()
        // The snoozed alarm rings again with a fresh play command, and the snooze record is
        // cleared.
        assertEquals("play", shadowOf(app).nextStartedService.action)
        assertEquals(-1, AlarmDatabase.getSnoozeId(app))
    }

    @Test
    fun stopOnTheAlertScreenEndsTheAlarm() {
        val ringing = ringAtNine()
        val klaxon = klaxon(ringing)
        val alarm = ringing.getParcelableExtra<AlarmRecord>("de.innomos.alarmclock.intent.extra.alarm")
        showAlert(alarm).use { scenario ->
            rule.onNodeWithText("Stopp").performClick()
            rule.waitForIdle()
            assertEquals("dismiss_radio", shadowOf(app).nextStartedService.action)
            val dismiss = shadowOf(app).nextStartedService
            assertEquals("dismiss", dismiss.action)
            klaxon.withIntent(dismiss).startCommand(0, 2)
            // The alert activity finishes once the alarm is dismissed.
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
        assertTrue(shadowOf(klaxon.get()).isStoppedBySelf)
        assertFalse(klaxon.get().isPlaying)
        assertNull(notifications.getNotification(543))
        assertEquals(-1, AlarmDatabase.getSnoozeId(app))
    }

    @Test
    fun alertHandsOverToTheFullScreenOneWhenTheScreenGoesOffLocked() {
        val alarm = ringAtNine().getParcelableExtra<AlarmRecord>("de.innomos.alarmclock.intent.extra.alarm")
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        keyguard.setKeyguardLocked(true)
        ActivityScenario.launch<AlarmAlert>(shadowOf(app).nextStartedActivity).use { scenario ->
            keyguard.setinRestrictedInputMode(true)
            app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
            shadowOf(Looper.getMainLooper()).idle()
            val fullScreen = shadowOf(app).nextStartedActivity
            assertEquals(AlarmAlertFullScreen::class.java.name, fullScreen.component!!.className)
            // The hand-over passes the same alarm record along.
            assertEquals(1, fullScreen.getParcelableExtra<AlarmRecord>("de.innomos.alarmclock.intent.extra.alarm")!!.id)
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun anIncomingCallSilencesTheAlarm() {
        // READ_PHONE_STATE is granted so the service can watch the call state.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        val service = klaxon(ringAtNine()).get()
        // A ringing call stops the klaxon and removes the ringing notification.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setCallState(TelephonyManager.CALL_STATE_RINGING)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertNull(notifications.getNotification(543))
    }
}
