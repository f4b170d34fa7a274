/*
 * Emits AlarmDescriptionScreen with a fixed three-line sample text, a text callback that ignores
 * input and an action that does nothing, unless the composer can skip.
 */
package app.alarm

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.compose.invokeComposable

object DescriptionSampleLambda : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        drawSample(p1, p2)
    }

    fun drawSample(composer: Composer, i: Int) {
        val xi: Int
        val pc = composer
        @Suppress("NAME_SHADOWING") val pi = i
        xi = pi
        // Skipped when the 0xb bits equal 2 and the composer is skipping.
        if ((xi and 0xb == 2) && pc.skipping) {
            pc.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Uses the same key, -1495850752, that AlarmDescriptionSingletons registers for
                // sampleLambda.
                traceEventStart(
                    -1495850752,
                    xi,
                    -1,
                    "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmDescriptionScreenKt.lambda-2.<anonymous> (AlarmDescriptionScreen.kt:55)",
                )
            }
            invokeComposable(pc, 0) {
                AlarmDescriptionScreen(
                    "This is very special alarm for me\n next line\nthird line",
                    IgnoreTextLambda,
                    EmptyAction,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
