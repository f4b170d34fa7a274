/*
 * Holds fixed composable lambdas used by the alarm sound screen and its previews. Two
 * visibility-scope lambdas draw the indicator shown next to a sound entry: either
 * PlayingAnimationBoxes or a check icon. Both are colored with the value read from
 * f1_2.a.a(composer, f1_2.b).j(). Two no-argument lambdas compose AlarmSoundScreen with the shared
 * alarmSounds list and empty callbacks. When tracing is active, each body wraps its work in trace
 * events keyed by the same integer given to composableLambdaInstance.
 */
package app.alarm

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import r0.Icon
import r0.a
import r0.j
import r0.b
import androidx.compose.ui.res.painterResource
import app.compose.invokeComposable
import n1.toColor
import androidx.compose.runtime.Composer
import e1.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.innomos.android.ams.R
import r0.f1_2
import radios.PlayingAnimationBoxes

// Shared content lambdas of the alarm sound screen: playing and selected indicators and preview variants.
object AlarmSoundComposables {
    /**
     * Animated indicator, 20 dp wide and inset 10 dp from the start. It has no skip check, so it
     * renders on every invocation.
     */
    val soundItemContent: (AnimatedVisibilityScope, Composer, Int) -> Unit = composableLambdaInstance(1646460844, false) { visibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
            traceEventStart(1646460844, changed, -1, "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmSoundScreenKt.lambda-1.<anonymous> (AlarmSoundScreen.kt:141)")
        }
        // The color is read before the inner call because the lookup needs the composer passed
        // into this lambda.
        val color = f1_2.a.a(composer, f1_2.b).j()
        invokeComposable(composer, 0) { PlayingAnimationBoxes(modifier = Modifier.padding(start = 10.dp), width = 20.dp, color = color.toColor()) }
        if (isTraceInProgress()) traceEventEnd()
    } as (AnimatedVisibilityScope, Composer, Int) -> Unit
    val soundCheckIconContent: (AnimatedVisibilityScope, Composer, Int) -> Unit = composableLambdaInstance(-671057003, false) { visibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
            traceEventStart(-671057003, changed, -1, "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmSoundScreenKt.lambda-2.<anonymous> (AlarmSoundScreen.kt:152)")
        }
        // Draws the check drawable directly through Icon with a null content description. Its tint
        // comes from the same color lookup as the playing indicator, with the 10 dp start padding
        // matching it.
        Icon(painter = painterResource(R.drawable.ic_check, composer, 0), contentDescription = null, modifier = Modifier.padding(start = 10.dp), tint = f1_2.a.a(composer, f1_2.b).j(), composer = composer, changed = 440, default = 0)
        if (isTraceInProgress()) traceEventEnd()
    } as (AnimatedVisibilityScope, Composer, Int) -> Unit
    val soundSwitchContent: (Composer, Int) -> Unit = composableLambdaInstance(1897842650, false) { composer: Composer, changed: Int ->
        if (changed and 11 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1897842650, changed, -1, "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmSoundScreenKt.lambda-3.<anonymous> (AlarmSoundScreen.kt:169)")
            }
            // Requires alarmSounds to hold at least seven entries, since index 6 is passed as the
            // selected sound. With fewer entries, this preview throws IndexOutOfBoundsException
            // when it composes.
            invokeComposable(composer, 0) { AlarmSoundScreen(true, true, alarmSounds[6], alarmSounds, { }, { }, { }) }
            if (isTraceInProgress()) traceEventEnd()
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit
    val soundSwitchDialogContent: (Composer, Int) -> Unit = composableLambdaInstance(1203240599, false) { composer: Composer, changed: Int ->
        if (changed and 11 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1203240599, changed, -1, "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmSoundScreenKt.lambda-4.<anonymous> (AlarmSoundScreen.kt:188)")
            }
            // Both flags are false and there is no selected sound: null is passed where the other
            // sample passes alarmSounds[6].
            invokeComposable(composer, 0) { AlarmSoundScreen(false, false, null, alarmSounds, { }, { }, { }) }
            if (isTraceInProgress()) traceEventEnd()
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit
}
