/*
 * Composable content that lays out one toggle per given weekday in a centred row, sized from the
 * available width. Each toggle shows the initial of the day's localized name and is checked when
 * selectedDays holds that day. A click reports the day through onDayClick.
 */
package app.alarm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min

class DayPickerContentLambda(
    private val daySpacing: Dp,
    private val days: Array<Weekday>,
    private val selectedDays: List<Weekday>,
    private val onDayClick: (Weekday) -> Unit,
    private val changed: Int,
) : @Composable (BoxWithConstraintsScope) -> Unit {

    @Composable
    override fun invoke(boxScope: BoxWithConstraintsScope) {
        // Width left after six spacers, shared by seven days and kept between 35 and 45 dp.
        val dayBox = min(max((boxScope.maxWidth - daySpacing * 6) / 7, 35.dp), 45.dp)

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            // A spacer precedes every day but the first, so seven days fill exactly the width the
            // formula reserves.
            days.mapIndexed { idx, day ->

                if (idx != 0) Spacer(modifier = Modifier.width(daySpacing))

                // An empty label string would make first() below throw.
                val dayName = stringResource(id = day.getDayLabelResId())

                daySwitcher(
                    cellWidth = dayBox,
                    label = dayName.first().uppercaseChar(),
                    checked = selectedDays.contains(day),
                    callback = { onDayClick(day) },
                )
            }
        }
    }
}
