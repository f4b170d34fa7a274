/*
 * Drives AlarmDetailsActivity through its Compose screen and view model, then checks AlarmDatabase
 * and the shadow AlarmManager directly. The @Before step grants notifications and allows exact
 * alarms. Each test launches the activity with newIntent or editIntent, captures it in onActivity,
 * taps through the screen and finally asserts that the activity is finishing and that storage
 * matches.
 */
package de.telbevex.android.app2.view.alarm

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import de.telbevex.android.app.alarmclock.AlarmReceiver
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.telbevex.android.app.alarmclock.AlarmDatabase
import de.telbevex.android.app.alarmclock.AlarmRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog

/** The alarm editor: a new alarm is made and stored; an existing one is deleted after confirmation. */
@RunWith(RobolectricTestRunner::class)
class AlarmDetailsActivityTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun grant() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Makes canScheduleExactAlarms report true; the arming checks at the end of
        // makesAndStoresANewAlarm need the alarm to be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @Test
    fun makesAndStoresANewAlarm() {
        lateinit var activity: AlarmDetailsActivity
        ActivityScenario.launch<AlarmDetailsActivity>(AlarmDetailsActivity.newIntent(app)).onActivity { activity = it }
        // The sound list fills asynchronously, and picking Glocke later needs it, so the test
        // waits up to 5 s.
        rule.waitUntil(5_000) { activity.viewModel.getSounds().isNotEmpty() }
        // Time is set on the view model rather than through the picker; the stored record must
        // show 7 and 15.
        activity.viewModel.onHourChanged(7)
        activity.viewModel.onMinuteChanged(15)

        // Several nodes read M, and index 0 is taken; this single tap must be stored as
        // DaysOfWeek(1).
        rule.onAllNodesWithText("M")[0].performClick() // Monday
        rule.onNodeWithText("Weckton wählen").performClick()
        // Turning the radio off here is why radioStream must be null below.
        rule.onNodeWithText("Mit Radio wecken").performClick() // a new alarm starts with the radio
        rule.onNodeWithText("Glocke").performClick()
        // The first back leaves the sound page and the second leaves the description page, each
        // returning to the editor.
        activity.onBackPressedDispatcher.onBackPressed()
        rule.onNodeWithText("Beschreibung").performClick()
        // The description page has a single text input, which receives the label.
        rule.onNode(hasSetTextAction()).performTextInput("Arbeit")
        activity.onBackPressedDispatcher.onBackPressed()
        rule.onNodeWithText("Speichern").performClick()
        rule.waitForIdle()

        assertTrue(activity.isFinishing)
        // single() also fails if saving stored more than one alarm.
        val alarm = AlarmDatabase.getAlarms(app).single()
        assertEquals(7, alarm.hours)
        assertEquals(15, alarm.minutes)
        assertEquals(AlarmRecord.DaysOfWeek(1), alarm.daysOfWeek)
        assertEquals("Arbeit", alarm.label)
        // The chosen sound is stored as an asset URI under ringtones.
        assertEquals("asset:///ringtones/Glocke.wav", alarm.alert.toString())
        assertNull(alarm.radioStream)
        assertTrue(alarm.enabled)

        // armed as the next alarm clock, to go off through AlarmReceiver
        val armed = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // The earliest scheduled alarm must fire at the record's alarmTime, match the system's
        // next alarm clock, and target AlarmReceiver.
        assertEquals(alarm.alarmTime, armed.triggerAtMs)
        assertEquals(alarm.alarmTime, app.getSystemService(AlarmManager::class.java).nextAlarmClock.triggerTime)
        assertEquals(AlarmReceiver::class.java.name, shadowOf(armed.operation).savedIntent.component!!.className)
    }

    @Test
    fun deletesAnAlarmAfterConfirmation() {
        // Seeds alarm id 2 directly so that the editor opens in edit mode; only the id matters to
        // this test.
        AlarmDatabase.insert(app, AlarmRecord(2, true, 6, 0, AlarmRecord.DaysOfWeek(0), false, "", "", "", "", "", 5, 0, 0, 0, 0, 0, 0, 0))
        lateinit var activity: AlarmDetailsActivity
        ActivityScenario.launch<AlarmDetailsActivity>(AlarmDetailsActivity.editIntent(app, 2)).onActivity { activity = it }
        // The delete row may lie below the visible part, hence the scroll. Its AlertDialog is
        // confirmed with the positive button.
        rule.onNodeWithText("Wecker löschen").performScrollTo().performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        rule.waitForIdle()

        assertTrue(activity.isFinishing)
        // getAlarm returns null once the row is gone.
        assertNull(AlarmDatabase.getAlarm(app, 2))
    }
}
