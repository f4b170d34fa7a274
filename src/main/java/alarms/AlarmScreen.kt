package alarms

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.alarm.AlarmItem
import app.alarm.AlarmItemContent
import app.alarm.AlarmItemsContent
import app.alarm.IntCollector
import app.alarm.ListSizeSupplier
import kotlinx.collections.immutable.ImmutableList

/**
 * The Alarm tab: a header with the clock (the time of day), the info and the add button, then one
 * row per alarm (time, label, weekdays, on/off switch), and room for the player and the tab bar at
 * the bottom (viewportBottom).
 */
@Composable
fun alarmScreen(
    viewportBottom: Dp,
    alarms: ImmutableList<AlarmItem>,
    timeString: String,
    onAddAlarm: () -> Unit,
    onEditAlarm: (AlarmItem) -> Unit,
    onToggleAlarm: (AlarmItem) -> Unit,
) {
    val listState = rememberLazyListState()
    // How far the header has been scrolled; the header fades with it.
    val scrollOffset = remember { mutableStateOf(0) }
    LaunchedEffect(listState) {
        snapshotFlow(ListSizeSupplier(listState)).collect(IntCollector(scrollOffset))
    }
    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
        // The rows are the decompiled item lambdas, which take the composer themselves.
        item(content = AlarmItemContent(20f, timeString, onAddAlarm, 0, scrollOffset) as @Composable LazyItemScope.() -> Unit)
        items(
            count = alarms.size,
            itemContent = AlarmItemsContent(alarms, onEditAlarm, onToggleAlarm, 0) as @Composable LazyItemScope.(Int) -> Unit,
        )
        item { Spacer(Modifier.height(viewportBottom)) }
    }
}
