/*
 * Converts between AlarmRecord.DaysOfWeek and a list of Weekday values by walking DAY_MAP, whose
 * positions are the indices passed to isSet and setDay and whose entries are Calendar day
 * constants.
 */
package alarm.sound

import app.alarm.Weekday
import de.telbevex.android.app.alarmclock.AlarmRecord
import java.util.Calendar

/**
 * The result follows DAY_MAP order, and set indices whose entry is not a Calendar weekday are
 * dropped.
 */
fun AlarmRecord.DaysOfWeek.toWeekDays(): List<Weekday> =
    AlarmRecord.DaysOfWeek.DAY_MAP.mapIndexed { index, day ->
        if (isSet(index)) when (day) {
            Calendar.SUNDAY -> Weekday.SUN
            Calendar.MONDAY -> Weekday.MON
            Calendar.TUESDAY -> Weekday.TUE
            Calendar.WEDNESDAY -> Weekday.WED
            Calendar.THURSDAY -> Weekday.THU
            Calendar.FRIDAY -> Weekday.FRI
            Calendar.SATURDAY -> Weekday.SAT
            else -> null
        } else null
    }.filterNotNull().toList()

fun List<Weekday>.fromWeekDays(): AlarmRecord.DaysOfWeek {
    val c = AlarmRecord.DaysOfWeek(0)
    AlarmRecord.DaysOfWeek.DAY_MAP.forEachIndexed { index, day ->
        val w = when (day) {
            Calendar.SUNDAY -> Weekday.SUN
            Calendar.MONDAY -> Weekday.MON
            Calendar.TUESDAY -> Weekday.TUE
            Calendar.WEDNESDAY -> Weekday.WED
            Calendar.THURSDAY -> Weekday.THU
            Calendar.FRIDAY -> Weekday.FRI
            Calendar.SATURDAY -> Weekday.SAT
            else -> null
        }
        // Every index is written explicitly, so duplicate Weekday entries change nothing and days
        // absent from DAY_MAP are ignored.
        c.setDay(index, contains(w))
    }
    return c
}
