/*
 * Holds fixed composable lambdas that the alarm popup screen and its previews reuse, so they are
 * not rebuilt on each composition. Each value is created once by composableLambdaInstance with its
 * own integer key. When tracing is active, each body wraps its work in traceEventStart and
 * traceEventEnd under that same key. The row-scope lambdas draw button labels and the
 * visibility-scope lambda draws the snooze hint. The four no-argument lambdas compose
 * AlarmPopupScreen with fixed sample data and empty callbacks.
 */
package app.alarm

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import e1.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.innomos.android.ams.R
import de.telbevex.android.app.alarmclock.AlarmAlertFullScreen
import n1.e2_2
import t2.j_2
import t2.b
import t2.a
import t2.g
import n1.b
import n1.h
import n1.toColor
import app.compose.invokeComposable

// Shared content lambdas of the alarm popup screen: button labels, snooze hint and preview variants.
object AlarmPopupComposables {
    /**
     * Label for the snooze button inside a Row; the rowScope parameter is accepted but not used.
     * The body runs unless the changed bits report unchanged input and the composer allows
     * skipping, in which case the whole group is skipped.
     */
    val snoozeButtonContent: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(-1320191218, false) { rowScope: RowScope, composer: Composer, changed: Int ->
        if (changed and 81 != 16 || !composer.skipping) {
            // Tracing is optional: the start and end calls each sit behind the same
            // isTraceInProgress check, so they stay paired within one call.
            if (isTraceInProgress()) {
                traceEventStart(-1320191218, changed, -1, "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmPopupScreenKt.lambda-1.<anonymous> (AlarmPopupScreen.kt:79)")
            }
            // The label text comes from a string resource, so it follows the device locale; its
            // size is fixed at 18 sp.
            invokeComposable(composer, 0) { Text(text = stringResource(R.string.alarm_alert_snooze_text), fontSize = 18.sp) }
            if (isTraceInProgress()) traceEventEnd()
        } else {
            // Skipping must consume the whole group so that the composer's slot table stays
            // aligned with the previous composition.
            composer.skipToGroupEnd()
        }
    } as (RowScope, Composer, Int) -> Unit
    /**
     * Unlike the row lambdas, this one has no skip check, so the hint text is recomposed each time
     * its animated visibility content is invoked.
     */
    val snoozeHintContent: (AnimatedVisibilityScope, Composer, Int) -> Unit = composableLambdaInstance(2110006741, false) { visibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
            traceEventStart(2110006741, changed, -1, "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmPopupScreenKt.lambda-2.<anonymous> (AlarmPopupScreen.kt:86)")
        }
        // The text gets 10 dp of padding on all sides. Its color comes from e2_2.b.h() through
        // toColor, and its alignment from j_2.g applied to j_2.b.a().
        invokeComposable(composer, 0) { Text(text = stringResource(R.string.snooze_hint), modifier = Modifier.padding(10.dp), color = e2_2.b.h().toColor(), textAlign = j_2.g(j_2.b.a())) }
        if (isTraceInProgress()) traceEventEnd()
    } as (AnimatedVisibilityScope, Composer, Int) -> Unit
    /**
     * Same structure as the snooze label but for the open-radio action, with a smaller 16 sp font.
     */
    val openRadioButtonContent: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(-1417636216, false) { rowScope: RowScope, composer: Composer, changed: Int ->
        if (changed and 81 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1417636216, changed, -1, "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmPopupScreenKt.lambda-3.<anonymous> (AlarmPopupScreen.kt:105)")
            }
            invokeComposable(composer, 0) { Text(text = stringResource(R.string.alarm_alert_open_radio_text), fontSize = 16.sp) }
            if (isTraceInProgress()) traceEventEnd()
        } else {
            composer.skipToGroupEnd()
        }
    } as (RowScope, Composer, Int) -> Unit
    /**
     * Sample popup that passes null as the sixth argument, where the other samples pass an alarm
     * title string.
     */
    val popupOneContent: (Composer, Int) -> Unit = composableLambdaInstance(-201043040, false) { composer: Composer, changed: Int ->
        if (changed and 11 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-201043040, changed, -1, "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmPopupScreenKt.lambda-4.<anonymous> (AlarmPopupScreen.kt:142)")
            }
            // All three trailing callbacks are empty, so pressing buttons in this sample does
            // nothing; the time shown is the fixed text 5:34.
            invokeComposable(composer, 0) { AlarmPopupScreen(false, true, true, AlarmAlertFullScreen.DismissOption.CLOSE, "5:34", null, { }, { }, { }) }
            if (isTraceInProgress()) traceEventEnd()
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit
    val popupTwoContent: (Composer, Int) -> Unit = composableLambdaInstance(-317248738, false) { composer: Composer, changed: Int ->
        if (changed and 11 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-317248738, changed, -1, "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmPopupScreenKt.lambda-5.<anonymous> (AlarmPopupScreen.kt:166)")
            }
            // Differs from the first sample in its second flag, false instead of true, and in
            // passing a title.
            invokeComposable(composer, 0) { AlarmPopupScreen(false, false, true, AlarmAlertFullScreen.DismissOption.CLOSE, "5:34", "My Morning Alarm", { }, { }, { }) }
            if (isTraceInProgress()) traceEventEnd()
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit
    val popupThreeContent: (Composer, Int) -> Unit = composableLambdaInstance(-862945025, false) { composer: Composer, changed: Int ->
        if (changed and 11 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-862945025, changed, -1, "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmPopupScreenKt.lambda-6.<anonymous> (AlarmPopupScreen.kt:190)")
            }
            // Uses the same flags as the first sample but adds a title, so the two show the same
            // state with and without a name.
            invokeComposable(composer, 0) { AlarmPopupScreen(false, true, true, AlarmAlertFullScreen.DismissOption.CLOSE, "5:34", "My Second Morning Alarm", { }, { }, { }) }
            if (isTraceInProgress()) traceEventEnd()
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit
    val popupFourContent: (Composer, Int) -> Unit = composableLambdaInstance(1497798426, false) { composer: Composer, changed: Int ->
        if (changed and 11 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1497798426, changed, -1, "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmPopupScreenKt.lambda-7.<anonymous> (AlarmPopupScreen.kt:214)")
            }
            // Only sample that uses DismissOption.OK, and the only one with both the second and
            // third flags set to false.
            invokeComposable(composer, 0) { AlarmPopupScreen(false, false, false, AlarmAlertFullScreen.DismissOption.OK, "5:34", "My Third Morning Alarm", { }, { }, { }) }
            if (isTraceInProgress()) traceEventEnd()
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit
}
