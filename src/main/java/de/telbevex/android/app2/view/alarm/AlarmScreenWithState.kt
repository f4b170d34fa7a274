/*
 * Hosts the alarm list screen with its live inputs. These are a clock string that changes once a
 * minute, permission checks that run once when the screen first composes, and callbacks that open
 * the details activity or toggle an alarm behind the exact alarm check. tickSeconds gives a
 * per-second counter built the same way.
 */
package de.telbevex.android.app2.view.alarm

import app.alarm.AlarmListViewModel
import alarms.alarmScreen
import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.main.navBarHeight
import app.player.MetadataFormatter

@Composable
fun AlarmScreenWithState(
    alarmsViewModel: AlarmListViewModel,
    requestPhoneStatePermission: () -> Unit,
) {
    val context = LocalContext.current
    val time = trackHourAndMinute()
    // Keyed on a constant, this runs once when the screen enters composition, not on each
    // recomposition. Phone state access is requested only if it is not yet granted.
    LaunchedEffect(true) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPhoneStatePermission()
        }
    }
    LaunchedEffect(true) {
        // The empty action means this only prompts when exact alarm access is missing.
        context.checkExactAlarmPermissionsAndDo {}
    }
    // The bottom viewport is the nav bar height plus the player bar height, so 56 plus 64 gives
    // 120 dp.
    alarmScreen(
        viewportBottom = Dp(
            navBarHeight.value +
                    MetadataFormatter.playerBarHeight().value
        ),
        alarms = alarmsViewModel.alarms,
        timeString = time.value,
        onAddAlarm = { context.startActivity(AlarmDetailsActivity.newIntent(context)) },
        onEditAlarm = { context.startActivity(AlarmDetailsActivity.editIntent(context, it.id)) },
        onToggleAlarm = {
            context.checkExactAlarmPermissionsAndDo { alarmsViewModel.toggleAlarm(it) }
        },
    )
}

private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")

@Composable
fun tickSeconds(): State<Int> {
    val time = remember { mutableStateOf(LocalTime.now().second) }
    LaunchedEffect(true) {
        // Reading the clock again catches any second that passed between remember and the start of
        // the effect.
        time.value = LocalTime.now().second
        while (isActive) {
            delay(1_000)
            // Reads the clock on every tick, so the value wraps at 60 and does not drift.
            time.value = LocalTime.now().second
        }
    }
    return time
}

// Polls every second but only updates the state when the minute changes
@Composable
fun trackHourAndMinute(): State<String> {
    val time = remember { mutableStateOf(TIME_FORMATTER.format(LocalTime.now())) }
    LaunchedEffect(true) {
        // -1 matches no real minute, so the first pass always writes the formatted time.
        var currentMinute = -1
        while (isActive) {
            val now = LocalTime.now()
            if (currentMinute != now.minute) {
                currentMinute = now.minute
                time.value = TIME_FORMATTER.format(now)
            }
            // With a one-second poll, the displayed minute trails the real change by less than a
            // second.
            delay(1_000)
        }
    }
    return time
}
