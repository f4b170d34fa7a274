/*
 * Wraps AlarmDatabase calls for one Context: deleting one, some or all alarm rows, reading every
 * row back as AlarmRecord objects, inserting a new record and toggling its enabled flag. Each
 * method is a single database call except getAlarms, which walks a cursor, and addAlarm, which
 * builds the record.
 */
package alarm.sound

import android.content.Context
import com.innomos.android.ams.R
import de.telbevex.android.app.alarmclock.AlarmDatabase
import de.telbevex.android.app.alarmclock.AlarmRecord
import app.repo.ConnectivityMonitor

class AlarmCleaner(private val context: Context) {

    /**
     * Passed into every record addAlarm inserts, in the slot right after the station id.
     */
    private val snoozeLimit = 5

    fun deleteAlarm(id: Int)
    {
        AlarmDatabase.delete(context, id)
    }

    /**
     * Deletes the retired snow and ice alarms; AMSApp runs it once.
     */
    fun deleteAlarms() {
        AlarmDatabase.deleteSnowAndIceAlarms(context)
    }

    fun cancelAllAlarms() {
        // Deletes every row rather than only disabling them.
        AlarmDatabase.deleteAll(context)
    }

    fun getAlarms() : MutableList<AlarmRecord>
    {
        val alarms = mutableListOf<AlarmRecord>()
        AlarmDatabase.query(context, context.contentResolver).use { cursor ->
            if(cursor?.moveToFirst() == true) {
                do {
                    // Built from whichever row the cursor points at, so it must run before
                    // moveToNext advances it.
                    val alarm = AlarmRecord(cursor)
                    alarms.add(alarm)
                } while ( cursor.moveToNext() )
            }
        }
        return alarms
    }

    fun addAlarm(id: Int, enabled: Boolean, hour: Int, minute: Int, description: String, withLogo: Boolean, sound: String?, daysOfWeek: AlarmRecord.DaysOfWeek ) {
        val connectivityMonitor= ConnectivityMonitor(context)
        // The stream URL comes from the HQ channel resource when streamHQ is true and from the LQ
        // one otherwise.
        val streamUrl = if(connectivityMonitor.streamHQ)
            context.getString(R.string.channel_main_hq)
        else
            context.getString(R.string.channel_main_lq)
        // With withLogo false both logoUrl and stationId are empty strings; with true both hold
        // the same stream URL.
        var logoUrl = if(withLogo) streamUrl else ""
        var stationId = if(withLogo) streamUrl else ""

        // Apart from the caller's values, the false flag, empty string, snoozeLimit and trailing
        // zeros are the same for every inserted record.
        AlarmDatabase.insert(
            context,
            AlarmRecord(id,
                enabled,
                hour,
                minute,
                daysOfWeek,
                false,
                description,
                sound,
                "",
                logoUrl,
                stationId,
                snoozeLimit,
                0,
                0,
                0,
                0,
                0,
                0,
                0
            ))

    }

    fun setAlarmEnabled( id: Int, enabled: Boolean ) {
        AlarmDatabase.setEnabled(context, id, enabled);
    }
}
