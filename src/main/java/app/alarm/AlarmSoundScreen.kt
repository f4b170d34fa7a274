/*
 * Builds the alarm sound picker: a screen that shows a list of alarm sound entries under a top
 * bar, and the row composables used for one sound and for an on/off switch. AlarmSoundScreen holds
 * no state of its own. It takes the active flag, the radio choice, the current settings and the
 * list as arguments and reports taps, toggles and back presses through callbacks, so the caller
 * must pass new values for a change to show. The list body comes from AlarmListContent, and the
 * item renderers elsewhere draw their rows with AlarmSoundItem and RadioSwitcher.
 */
package app.alarm

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.innomos.android.ams.R
import java.io.File
import alarm.sound.RingtoneFile as SoundEntry
import wn.AppBars
import app.ads.BasicTopBar

/**
 * Twenty fixed entries, built once, for indexes 1 through 20 inclusive, so the ids run from
 * "AlarmSound1" to "AlarmSound20".
 */
val alarmSounds = arrayListOf<AlarmSettings>().apply {
    (1..20).forEach { i ->
        add(createAlarmSound(i))
    }
}

/**
 * Both strings come from the same index, so 7 gives "AlarmSound7" and "Alarm 7"; the last argument
 * is false for every entry.
 */
private fun createAlarmSound(audioIndex: Int): AlarmSettings {
    return AlarmSettings(SoundEntry("AlarmSound$audioIndex", "Alarm $audioIndex", Uri.fromFile(File("")), false))
}

/**
 * The name takes the width the icons leave, so a long name is cut to one line with an ellipsis
 * instead of pushing the icons off the row. The play icon grows in from the end edge when checked,
 * and the check mark fades in when selected; both can show at once.
 */
@Composable
internal fun AlarmSoundItem(
    modifier: Modifier = Modifier,
    soundName: String,
    selectedFontWeight: FontWeight,
    selected: Boolean,
    checked: Boolean = false,
) {
    val rowModifier = modifier
        .fillMaxWidth()
        .padding(top = 5.dp)

    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = soundName,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 10.dp),
            color = if (selected) MaterialTheme.colors.primary else Color.White,
            fontSize = 17.sp,
            fontWeight = selectedFontWeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        AnimatedVisibility(
            visible = checked,
            enter = fadeIn() + expandHorizontally(expandFrom = Alignment.End),
            exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.End),
        ) {
            Icon(Icons.Default.PlayArrow, contentDescription = null)
        }
        AnimatedVisibility(
            visible = selected,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Icon(Icons.Default.Check, contentDescription = null)
        }
    }
}

@Composable
fun AlarmSoundScreen(
    alarmActive: Boolean,
    radioAsAlarm: Boolean,
    settings: AlarmSettings?,
    alarmSoundList: List<AlarmSettings>,
    onAlarmSoundClick: (AlarmSettings) -> Unit,
    onRadioAsAlarmToggle: (Boolean) -> Unit,
    onBack: () -> Unit
) {
    // The title is set through AppBars before the scaffold is built, while Scaffold also draws its
    // own top bar from BasicTopBar.
    AppBars.Title("Wecker-Ton")

    // The wrapper is remembered with onBack as its key, so BackHandler keeps the same lambda until
    // the caller passes a different callback. System back and the top bar close button both end in
    // onBack.
    val onBackClick = remember(onBack) { { onBack() } }
    BackHandler(onBack = onBackClick)

    // Scaffold's padding goes on the list itself so rows start below the top bar. The extra 10 dp
    // at the top and 20 dp at the bottom sit inside the scrolling area.
    val content: @Composable (PaddingValues) -> Unit = { contentPadding ->
        val listModifier = Modifier
            .padding(contentPadding)

        LazyColumn(
            modifier = listModifier,
            contentPadding = PaddingValues(top = 10.dp, bottom = 20.dp),
            content = AlarmListContent(
                alarmSoundList,
                radioAsAlarm,
                onRadioAsAlarmToggle,
                0,
                settings,
                alarmActive,
                onAlarmSoundClick
            )
        )
    }

    Scaffold(
        topBar = { BasicTopBar(R.string.select_your_ring, false, onClose = onBack) },
        content = content,
    )
}

/**
 * clickable comes before padding, so the whole padded row is the touch target. The click handler
 * is remembered on both the callback and checked, so it always reports the opposite of the current
 * value. For example, a tap while checked is false sends true.
 */
@Composable
internal fun RadioSwitcher(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    val rowModifier = modifier
        .fillMaxWidth()
        .clickable(onClick = remember(onCheckedChange, checked) { { onCheckedChange(!checked) } })
        .padding(horizontal = itemHorizontalPadding)
        .padding(top = 5.dp)

    Row(
        verticalAlignment = Alignment.Top,
        modifier = rowModifier
    ) {
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 10.dp),
            color = if (checked) MaterialTheme.colors.primary else Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.W600,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The switch also reports its new value straight to onCheckedChange, so tapping the switch
        // and tapping the row both give the same result.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.padding(start = 10.dp),
        )
    }
}
