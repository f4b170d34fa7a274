/*
 * Plain hour and minute pair; no range is checked here.
 */
package app.alarm

data class AlarmTime(val hours: Int, val minutes: Int)
