/*
 * Keeps the on-screen alarm list as Compose state, in step with the AlarmCleaner repository.
 * loadAlarms turns each stored record into an AlarmItem with HH:mm text and a weekday list, and
 * reloadAlarms or checkAlarms publishes that result. toggleAlarm flips one listed item and saves
 * the new flag through setAlarmEnabled. When the alarm is turned on, it also asks AlarmDatabase to
 * refresh the next alarm. Until reloadAlarms runs, alarms is empty.
 */
package app.alarm

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import de.telbevex.android.app.alarmclock.AlarmDatabase
import de.telbevex.android.app.alarmclock.AlarmRecord
import de.telbevex.android.app2.view.AMSApp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import alarm.sound.AlarmCleaner
import alarm.sound.fromWeekDays
import alarm.sound.toWeekDays
import java.util.Calendar

class AlarmListViewModel : ViewModel() {
    private val tag = AlarmListViewModel::class.java.simpleName

    protected val application: AMSApp = AMSApp.getInstance()
    protected val alarmRepository: AlarmCleaner = AlarmCleaner(application)

    /**
     * Starts empty; only reloadAlarms and toggleAlarm replace it, each time with a whole new list,
     * so Compose sees the change.
     */
    private val alarmsState = mutableStateOf<ImmutableList<AlarmItem>>(emptyList<AlarmItem>().toImmutableList())

    val alarms: ImmutableList<AlarmItem>
        get() = alarmsState.value

    fun loadAlarms(): ImmutableList<AlarmItem> {
        // One Calendar is reused for every record, and only hour and minute are set, since that is
        // all the HH:mm format reads; 7 and 5 give 07:05.
        val calendar = Calendar.getInstance()
        return alarmRepository.getAlarms().map { item ->

            calendar.set(Calendar.HOUR_OF_DAY, item.hours)
            calendar.set(Calendar.MINUTE, item.minutes)

            AlarmItem(
                id = item.id,
                hours = item.hours,
                minutes = item.minutes,
                time = DateFormat.format("HH:mm", calendar).toString(),
                description = item.label,
                daysEnabled = item.daysOfWeek.toWeekDays().toImmutableList(),
                isEnabled = item.enabled,
            )
        }.toImmutableList()
    }

    protected fun scheduleAlarm(context: Context?, hours: Int, minutes: Int, days: AlarmRecord.DaysOfWeek?) {
        val alarmTime = AlarmDatabase.nextAlarmTime(hours, minutes, days)

        scheduleAlarmAt(context = context, time = alarmTime.timeInMillis)
    }

    /**
     * Arms AlarmManager for the next alarm; time, the toggled alarm's next ring, is already
     * stored with it, so it is armed when it is the earliest.
     */
    protected fun scheduleAlarmAt(context: Context?, time: Long) {
        // With a null context, nothing is armed.
        if (context != null) AlarmDatabase.updateNextAlarm(context, false)
    }

    fun checkAlarms() = reloadAlarms()

    fun reloadAlarms() {
        alarmsState.value = loadAlarms()
    }

    /**
     * Saves the flag first, then schedules only when enabling; disabling just stores the flag.
     */
    private fun setAlarmEnabled(alarm: AlarmItem, isChecked: Boolean) {
        alarmRepository.setAlarmEnabled(alarm.id, isChecked)
        if (isChecked) scheduleAlarm(
            context = application,
            hours = alarm.hours,
            minutes = alarm.minutes,
            days = alarm.daysEnabled.fromWeekDays()
        )
    }

    fun toggleAlarm(alarm: AlarmItem) {
        // Items match by data-class equality, so a stale copy of the alarm matches nothing and the
        // list stays unchanged.
        alarmsState.value = alarms.map { currentAlarm ->
            if (currentAlarm == alarm) {
                val newState = !currentAlarm.isEnabled
                setAlarmEnabled(alarm = currentAlarm, isChecked = newState)
                currentAlarm.copy(isEnabled = newState)
            } else {
                currentAlarm
            }
        }.toImmutableList()
    }
}
