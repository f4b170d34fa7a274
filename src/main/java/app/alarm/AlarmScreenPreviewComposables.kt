package app.alarm

import alarms.alarmScreen
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import app.compose.invokeComposable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The Alarm tab with sample alarms, for the previews in AlarmTabComposables. */
object AlarmScreenPreviewComposables {
    fun AlarmScreenPreview(
        viewportBottom: Float,
        alarms: ImmutableList<AlarmItem>,
        timeString: String,
        onAddAlarm: () -> Unit,
        onEditAlarm: (AlarmItem) -> Unit,
        onToggleAlarm: (AlarmItem) -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = invokeComposable(composer, 0) {
        alarmScreen(Dp(viewportBottom), alarms, timeString, onAddAlarm, onEditAlarm, onToggleAlarm)
    }

    fun getSampleAlarms(): ImmutableList<AlarmItem> = persistentListOf(
        AlarmItem(1, 6, 30, "06:30", "Arbeit", persistentListOf(Weekday.MON, Weekday.TUE, Weekday.WED, Weekday.THU, Weekday.FRI), true),
        AlarmItem(2, 9, 0, "09:00", "", persistentListOf(Weekday.SAT, Weekday.SUN), false),
    )
}
