/*
 * Renders one alarm row inside a lazy list. When the composer allows skipping, nothing is emitted.
 * Otherwise it calls b1_2.a with a modifier built by y0_2.o from Modifier and dp, then calls
 * showAlarmMainContent with the count state, the text and the click action. Trace events bracket
 * this work only while tracing is in progress.
 */
package app.alarm

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import i0.b1_2
import i0.y0_2

class AlarmItemContent(
    private val dp: Float,
    private val text: String,
    private val onClick: () -> Unit,
    private val flags: Int,
    private val count: MutableState<Int>,
) :
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        drawItem(p1, p2, p3)
    }

    fun drawItem(item: LazyItemScope, composer: Composer, i: Int) {
        val xi: Int
        @Suppress("NAME_SHADOWING") val pc = composer
        @Suppress("NAME_SHADOWING") val pi = i
        xi = pi
        // Only the 0x51 bits of the incoming change flags are checked; the body is skipped when
        // they equal 0x10 and the composer reports skipping.
        if ((xi and 0x51 == 0x10) && pc.skipping) {
            pc.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    461163510,
                    xi,
                    -1,
                    "de.telbevex.android.app2.view.alarm.AlarmScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AlarmTabScreen.kt:83)",
                )
            }
            b1_2.a(
                y0_2.o(Modifier, dp),
                pc,
                6,
            )
            val state = count
            val label = text
            val action = onClick
            // The flags are shifted right by 3 and only bits 0x70 and 0x380 are kept, so flags
            // 0x380 become 0x70 and flags 0x1C00 become 0x380.
            showAlarmMainContent(
                intState(state),
                label,
                action,
                pc,
                flags.shr(3).and(0x70).or(flags.shr(3).and(0x380)),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
