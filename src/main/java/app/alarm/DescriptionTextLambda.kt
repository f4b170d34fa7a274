/*
 * Shows the alarm_description string resource as Text, skipping when the composer allows and
 * bracketing the work in trace events while tracing.
 */
package app.alarm

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import app.compose.invokeComposable
import com.innomos.android.ams.R

object DescriptionTextLambda : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        drawText(p1, p2)
    }

    fun drawText(composer: Composer, i: Int) {
        val xi: Int
        val pc = composer
        @Suppress("NAME_SHADOWING") val pi = i
        xi = pi
        // When the 0xb bits equal 2 and skipping is on, nothing is emitted.
        if ((xi and 0xb == 2) && pc.skipping) {
            pc.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Its key, -415026562, matches the one AlarmDescriptionSingletons registers for
                // textLambda.
                traceEventStart(
                    -415026562,
                    xi,
                    -1,
                    "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmDescriptionScreenKt.lambda-1.<anonymous> (AlarmDescriptionScreen.kt:39)",
                )
            }
            // All parameters except the text take their defaults.
            invokeComposable(pc, 0) { Text(stringResource(R.string.alarm_description)) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
