package alarmsync

import android.content.Context
import de.telbevex.android.app.alarmclock.AlarmDatabase

/** Brings the stored alarms up to date when the app starts and arms the next one. */
object AlarmSync {
    fun start(context: Context) {
        AlarmDatabase.scheduleNextAlarm(context)
    }
}
