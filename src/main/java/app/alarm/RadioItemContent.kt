/*
 * Wraps the radio-stream switch as a lazy list item body. It stores the current choice and the
 * toggle callback. When invoked with an item scope, it forwards to renderRadioItem, which draws
 * the switch followed by a 10 dp gap.
 */
package app.alarm

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.innomos.android.ams.R

class RadioItemContent(
    private val radioAsAlarm: Boolean,
    private val onRadioAsAlarmToggle: (Boolean) -> Unit,
    private val changed: Int
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        renderRadioItem(lazyItemScope)
    }

    @Composable
    fun renderRadioItem(lazyItemScope: LazyItemScope) {
        RadioSwitcher(
            text = stringResource(id = R.string.alarm_use_radio_stream),
            checked = radioAsAlarm,
            onCheckedChange = onRadioAsAlarmToggle,
        )
        Spacer(Modifier.height(10.dp))
    }
}
