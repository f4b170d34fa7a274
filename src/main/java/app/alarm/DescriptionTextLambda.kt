package app.alarm

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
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
        // With the 0xb bits equal to 2 no input changed, so the previous output is kept when
        // skipping is possible.
        if ((xi and 0xb == 2) && pc.skipping) {
            pc.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -415026562,
                    xi,
                    -1,
                    "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmDescriptionScreenKt.lambda-1.<anonymous> (AlarmDescriptionScreen.kt:39)",
                )
            }
            // Passes 0 for every optional argument and 131070 as the default mask, so all
            // parameters except the text take their defaults.
            Text(
                stringResource(R.string.alarm_description, pc, 0),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                pc,
                0,
                0,
                131070,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
