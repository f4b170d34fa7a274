/*
 * Tests the alarm storage helpers on the app's real content provider under Robolectric. The clock
 * is fixed at Wednesday, 15 May 2024, 08:00 UTC, so computed alarm times are deterministic.
 * Records are written through AlarmDatabase and read back through Alarms. The shadow AlarmManager
 * shows what is armed after a snooze, a delete or a simulated boot.
 */
package de.telbevex.android.app.alarmclock

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.os.Looper
import de.telbevex.android.app2.view.AMSApp
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import android.content.Intent
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TimeZone

/** The alarm data helper on the real AlarmProvider: storage, next-alarm time, snooze, boot. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["de.telbevex.android.app.alarmclock"])
class AlarmDatabaseTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Read when the test instance is built, before setUp changes the zone, so tearDown can restore
     * the real default.
     */
    private val savedZone = TimeZone.getDefault()
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

    @Before
    fun setUp() {
        // UTC keeps the library's Calendar arithmetic and at() in one zone, with no
        // daylight-saving jumps.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // Wednesday, 15 May 2024, 08:00 UTC
        SystemClock.setCurrentTimeMillis(at(2024, Calendar.MAY, 15, 8, 0))
    }

    @After
    fun tearDown() = TimeZone.setDefault(savedZone)

    /**
     * clear() zeroes the seconds and milliseconds, so the results compare exactly with computed
     * alarm times. Months are zero-based Calendar constants.
     */
    private fun at(y: Int, mo: Int, d: Int, h: Int, mi: Int): Long =
        Calendar.getInstance().apply { clear(); set(y, mo, d, h, mi) }.timeInMillis

    /**
     * Sets one bit per weekday index (0 is Monday, 2 Wednesday, 5 and 6 the weekend). Calling it
     * with no arguments gives an empty set, which makes a one-time alarm.
     */
    private fun days(vararg d: Int) = AlarmRecord.DaysOfWeek(0).apply { d.forEach { setDay(it, true) } }

    /**
     * Only id, enabled, time, days and snowType vary between tests. Label, ringtone and the
     * remaining fields stay fixed.
     */
    private fun record(id: Int, enabled: Boolean, h: Int, m: Int, days: AlarmRecord.DaysOfWeek, snowType: Int = 0) =
        AlarmRecord(id, enabled, h, m, days, false, "Arbeit", "asset:///ringtones/Klassisch.wav", "", "", "", 5,
            snowType, 0, 0, 0, 0, 0, 0)

    @Test
    fun nextAlarmTimeFollowsTheTimeOfDayAndTheWeekdays() {
        // No weekdays means a one-time alarm: 09:00 is still ahead at 08:00, so it is today; 07:30
        // has passed, so it is tomorrow, the 16th.
        val none = AlarmRecord.DaysOfWeek(0)
        assertEquals(at(2024, Calendar.MAY, 15, 9, 0), AlarmDatabase.nextAlarmTime(9, 0, none).timeInMillis)
        assertEquals(at(2024, Calendar.MAY, 16, 7, 30), AlarmDatabase.nextAlarmTime(7, 30, none).timeInMillis)
        // the current minute is past: tomorrow
        assertEquals(at(2024, Calendar.MAY, 16, 8, 0), AlarmDatabase.nextAlarmTime(8, 0, null).timeInMillis)
        // Monday (bit 0) only
        assertEquals(at(2024, Calendar.MAY, 20, 7, 30), AlarmDatabase.nextAlarmTime(7, 30, days(0)).timeInMillis)
        // Wednesday (bit 2): later today, or next week once today's time is past
        assertEquals(at(2024, Calendar.MAY, 15, 9, 0), AlarmDatabase.nextAlarmTime(9, 0, days(2)).timeInMillis)
        // Wednesday 07:00 has already passed on Wednesday the 15th, so the next one is a week
        // later, the 22nd.
        assertEquals(at(2024, Calendar.MAY, 22, 7, 0), AlarmDatabase.nextAlarmTime(7, 0, days(2)).timeInMillis)
        // weekend
        assertEquals(at(2024, Calendar.MAY, 18, 7, 0), AlarmDatabase.nextAlarmTime(7, 0, days(5, 6)).timeInMillis)
    }

    @Test
    fun storesUpdatesEnablesAndDeletesAlarms() {
        // Monday and Friday at 06:45: from Wednesday 08:00 the next match is Friday the 17th, as
        // checked below.
        AlarmDatabase.insert(context, record(3, true, 6, 45, days(0, 4)))
        val stored = Alarms.getAlarm(context, 3)!!
        assertEquals(6, stored.hours)
        assertEquals(45, stored.minutes)
        assertEquals(days(0, 4), stored.daysOfWeek)
        assertEquals("asset:///ringtones/Klassisch.wav", stored.alert.toString())
        assertNull(stored.radioStream)
        assertEquals(at(2024, Calendar.MAY, 17, 6, 45), stored.alarmTime)

        // saving the same id again edits the row
        AlarmDatabase.insert(context, record(3, true, 7, 0, days(0, 4)).apply { radioStream = "http://127.0.0.1/stream" })
        val edited = Alarms.getAlarm(context, 3)!!
        assertEquals(7, edited.hours)
        assertEquals("http://127.0.0.1/stream", edited.radioStream)

        AlarmDatabase.setEnabled(context, 3, false)
        assertFalse(Alarms.getAlarm(context, 3)!!.enabled)
        // Disabling an alarm also clears its stored alarm time to 0.
        assertEquals(0L, Alarms.getAlarm(context, 3)!!.alarmTime)
        AlarmDatabase.setEnabled(context, 3, true)
        assertTrue(Alarms.getAlarm(context, 3)!!.enabled)

        // addAlarm returns a content URI whose second path segment is the new row id. The new
        // alarm starts disabled.
        val uri = Alarms.addAlarm(context, context.contentResolver, 5, 10)
        val added = Alarms.getAlarm(context, uri.pathSegments[1].toInt())!!
        assertEquals(5, added.hours)
        assertFalse(added.enabled)

        AlarmDatabase.delete(context, 3)
        assertNull(Alarms.getAlarm(context, 3))
        // Only the alarm from addAlarm remains.
        assertEquals(1, AlarmDatabase.getAlarms(context).size)
    }

    @Test
    fun theStartDeletesOnlySnowAndIceAlarmsAndOnlyOnce() {
        val app = context as AMSApp
        // Clearing the app's preferences makes the first call below act as on a first start.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().clear().commit()
        AlarmDatabase.insert(context, record(1, true, 6, 0, days()))
        AlarmDatabase.insert(context, record(2, true, 5, 0, days(), snowType = 1))
        app.deleteSnowAndIceAlarmsOnce()
        // Alarm 2 (snowType 1) is deleted; the plain alarm stays.
        assertEquals(listOf(1), AlarmDatabase.getAlarms(context).map { it.id })
        AlarmDatabase.insert(context, record(3, true, 5, 0, days(), snowType = 2))
        app.deleteSnowAndIceAlarmsOnce()
        // The second call deletes nothing, so alarm 3 with snowType 2 survives.
        assertEquals(listOf(3, 1), AlarmDatabase.getAlarms(context).map { it.id })
    }

    @Test
    fun cancellingTheSnoozeFromItsNotificationArmsTheAlarmsOwnTime() {
        AlarmDatabase.insert(context, record(1, true, 9, 0, days()))
        // Arms a snooze for alarm 1 at 08:05, before its own 09:00 time.
        AlarmDatabase.setAlarm(context, 1, at(2024, Calendar.MAY, 15, 8, 5), 6)
        assertEquals(at(2024, Calendar.MAY, 15, 8, 5), alarms.peekNextScheduledAlarm()!!.triggerAtMs)
        context.sendBroadcast(Intent(context, AlarmReceiver::class.java).setAction("de.innomos.alarmclock.cancel_snooze")
            .putExtra(AlarmDatabase.EXTRA_ALARM_ID, 1))
        // The broadcast is delivered on the main looper, so the receiver only runs once it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
        // -1 means no alarm is snoozed.
        assertEquals(-1, AlarmDatabase.getSnoozeId(context))
        // With the snooze gone, the alarm's own next time, 09:00 today, is armed instead.
        assertEquals(at(2024, Calendar.MAY, 15, 9, 0), alarms.peekNextScheduledAlarm()!!.triggerAtMs)
        // deleting the last alarm leaves nothing armed
        AlarmDatabase.delete(context, 1)
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun bootClearsTheSnoozeAndSwitchesOffMissedOneTimeAlarms() {
        AlarmDatabase.insert(context, record(1, true, 9, 0, days()))
        AlarmDatabase.insert(context, record(2, true, 9, 0, days(2)))
        assertTrue(AlarmDatabase.setAlarm(context, 1, at(2024, Calendar.MAY, 15, 8, 30), 6))
        // setAlarm refuses the unknown id 99, and afterwards no snooze is recorded at all, so the
        // snooze is set again below.
        assertFalse(AlarmDatabase.setAlarm(context, 99, at(2024, Calendar.MAY, 15, 8, 30), 6))
        assertEquals(-1, AlarmDatabase.getSnoozeId(context))
        AlarmDatabase.setAlarm(context, 1, at(2024, Calendar.MAY, 15, 8, 30), 6)

        // the phone was off past 09:00; the alarms are lost from AlarmManager
        SystemClock.setCurrentTimeMillis(at(2024, Calendar.MAY, 15, 10, 0))
        // Clearing the shadow's scheduled alarms stands for what a reboot loses.
        ShadowAlarmManager.reset()
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(-1, AlarmDatabase.getSnoozeId(context))
        assertFalse(Alarms.getAlarm(context, 1)!!.enabled)
        val repeating = Alarms.getAlarm(context, 2)!!
        assertTrue(repeating.enabled)
        // The Wednesday alarm missed at 09:00 moves to next Wednesday, the 22nd, and that time is
        // what gets armed.
        assertEquals(at(2024, Calendar.MAY, 22, 9, 0), repeating.alarmTime)
        assertEquals(repeating.alarmTime, alarms.peekNextScheduledAlarm()!!.triggerAtMs)
    }
}
