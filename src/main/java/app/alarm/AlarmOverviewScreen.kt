package app.alarm

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.innomos.android.ams.R
import i0.w0_2

/** The editor's horizontal padding, in dp. */
val padding: Float = 20f

/** The sound list's horizontal padding. */
val itemHorizontalPadding: Dp = 20.dp

/** The day's name (its first letter is shown in the day picker). */
fun Weekday.getDayLabelResId(): Int = when (this) {
    Weekday.MON -> R.string.weekday_monday
    Weekday.TUE -> R.string.weekday_tuesday
    Weekday.WED -> R.string.weekday_wednesday
    Weekday.THU -> R.string.weekday_thursday
    Weekday.FRI -> R.string.weekday_friday
    Weekday.SAT -> R.string.weekday_saturday
    Weekday.SUN -> R.string.weekday_sunday
}

/** One day of the day picker: a round cell with the day's letter, filled when the alarm rings that day. */
@Composable
fun daySwitcher(cellWidth: Dp, label: Char, checked: Boolean, callback: () -> Unit) {
    val primary = MaterialTheme.colors.primary
    Box(
        modifier = Modifier
            .size(cellWidth)
            .background(if (checked) primary else Color.Transparent, CircleShape)
            .border(1.dp, primary, CircleShape)
            .clickable(onClick = callback),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = label.toString(), color = if (checked) Color.White else primary, fontSize = 16.sp)
    }
}

/**
 * The editor's main page: time, weekdays, sound (a ringtone or the radio stream), label; save in
 * the top bar, delete (editing only) at the bottom.
 */
@Composable
fun AlarmOverviewScreen(
    hour: Int,
    minute: Int,
    enabledState: Boolean,
    selectedSound: SoundItem?,
    onHourChanged: (Int) -> Unit,
    onMinuteChanged: (Int) -> Unit,
    label: String,
    selectedDays: List<Weekday>,
    showDeleteButton: Boolean,
    onDayClick: (Weekday) -> Unit,
    onSoundClick: () -> Unit,
    onLabelClick: () -> Unit,
    onOkClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    BackHandler(onBack = onCancelClick)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.tab_alarmclock)) },
                navigationIcon = {
                    IconButton(onClick = onCancelClick) { Icon(Icons.Default.Close, contentDescription = stringResource(R.string.cancel)) }
                },
                actions = { TopBarContentLambda(onOkClick, 0)(this) },
            )
        },
    ) { contentPadding ->
        Column(
            modifier = Modifier.padding(contentPadding).fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(20.dp))
            timePicker(Modifier, hour, minute, onHourChanged, onMinuteChanged, currentComposer, 0, 0)
            Spacer(Modifier.height(20.dp))
            BoxWithConstraints(modifier = Modifier.fillMaxWidth().padding(horizontal = padding.dp)) {
                DayPickerContentLambda(6.dp, Weekday.values(), selectedDays, onDayClick, 0)(this)
            }
            Spacer(Modifier.height(20.dp))
            Divider()
            SettingRow(
                title = stringResource(R.string.select_your_ring),
                value = if (enabledState) stringResource(R.string.alarm_use_radio_stream) else selectedSound?.entry?.displayName ?: "",
                onClick = onSoundClick,
            )
            Divider()
            Column(Modifier.fillMaxWidth().clickable(onClick = onLabelClick).padding(vertical = 12.dp)) {
                Text(
                    text = stringResource(R.string.alarm_description),
                    modifier = Modifier.padding(horizontal = padding.dp),
                    color = Color(0xFF7A7A7A),
                    fontSize = 13.sp,
                )
                (AlarmOverviewComposables.getLambda2() as @Composable (String) -> Unit)(label)
            }
            Divider()
            if (showDeleteButton) {
                Spacer(Modifier.height(30.dp))
                TextButton(onClick = onDeleteClick, content = AlarmOverviewComposables.getLambda3() as @Composable w0_2.() -> Unit)
            }
            Spacer(Modifier.height(30.dp))
        }
    }
}

@Composable
private fun SettingRow(title: String, value: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = padding.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, modifier = Modifier.weight(1f))
        Text(text = value, color = MaterialTheme.colors.primary)
    }
}
