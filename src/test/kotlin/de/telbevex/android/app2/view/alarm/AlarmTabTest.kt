/*
 * Seeds one weekday alarm, loads it with AlarmListViewModel.checkAlarms and renders
 * AlarmScreenWithState. The test then checks the row's texts, that the toggle stores
 * enabled=false, and that tapping the row starts AlarmDetailsActivity with the alarm's id.
 */
package de.telbevex.android.app2.view.alarm

import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.alarm.AlarmListViewModel
import de.telbevex.android.app.alarmclock.AlarmDatabase
import de.telbevex.android.app.alarmclock.AlarmRecord
import de.telbevex.android.app.alarmclock.Alarms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** The Alarm tab as MainActivity shows it: AlarmScreenWithState on the AlarmListViewModel. */
@RunWith(RobolectricTestRunner::class)
class AlarmTabTest {
    @get:Rule val rule = createComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun listsTheStoredAlarmsTogglesOneAndOpensTheEditor() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Days 0 to 4 are set, which the row shows as Mo Di Mi Do Fr.
        val days = AlarmRecord.DaysOfWeek(0).apply { (0..4).forEach { setDay(it, true) } }
        AlarmDatabase.insert(app, AlarmRecord(4, true, 6, 45, days, false, "Arbeit", "", "", "", "", 5, 0, 0, 0, 0, 0, 0, 0))
        val viewModel = AlarmListViewModel()
        // Loads the stored alarm into the view model before the screen is composed.
        viewModel.checkAlarms()

        rule.setContent { AlarmScreenWithState(viewModel) {} }
        rule.onNodeWithText("06:45", substring = true).assertIsDisplayed()
        rule.onNodeWithText("Arbeit", substring = true).assertIsDisplayed()
        rule.onNodeWithText("Mo Di Mi Do Fr", substring = true).assertIsDisplayed()

        // The row's switch is the only toggleable node. waitForIdle lets the change reach storage
        // before it is read back.
        rule.onNode(isToggleable()).performClick()
        rule.waitForIdle()
        assertFalse(Alarms.getAlarm(app, 4)!!.enabled)

        rule.onNodeWithText("06:45", substring = true).performClick()
        val editor = shadowOf(app).nextStartedActivity
        assertEquals(AlarmDetailsActivity::class.java.name, editor.component!!.className)
        // The default of -1 makes a missing extra fail against 4.
        assertEquals(4, editor.getIntExtra("alarmId", -1))
    }
}
