/*
 * Immutable display model of one alarm, holding raw hour and minute alongside preformatted time
 * text.
 */
package app.alarm

import kotlinx.collections.immutable.ImmutableList

data class AlarmItem(
    val id: Int,
    val hours: Int,
    val minutes: Int,
    val time: String,
    val description: String,
    val daysEnabled: ImmutableList<Weekday>,
    val isEnabled: Boolean,
)
