/*
 * Renders a three-argument Compose lambda body inside an animated visibility scope. invoke hands
 * every call to renderField, which places a 10 dp spacer and then passes the captured text, change
 * callback and enabled flag to l1_2.a. It also passes a full-width padded modifier, keyboard
 * options and packed flag bits. Trace start and end calls bracket the work only while tracing is
 * active.
 */
package app.traffic.map

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.b
import androidx.compose.ui.text.input.d
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda
import r0.l1_2

/**
 * Values captured from the enclosing screen; flagsA and flagsB are only read for bit extraction in
 * renderField, and the arity 3 given to Lambda matches the three invoke parameters.
 */
class ReportTrafficFieldLambda(
    val text: String,
    val onValueChange: (String) -> Unit,
    val enabled: Boolean,
    val flagsA: Int,
    val flagsB: Int
) : Lambda<Unit>(3), (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) =
        renderField(scope, composer, changed)

    /**
     * Start and end tracing are each guarded by their own isTraceInProgress check, so they pair up
     * only if tracing stays in the same state for the whole body.
     */
    fun renderField(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) traceEventStart(
            1462326271,
            changed,
            -1,
            "de.telbevex.android.app2.view.traffic.report.screens.ReportTrafficScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReportTrafficScreen.kt:284)"
        )

        val verticalArrangement = Modifier
        Spacer(verticalArrangement.height(10.dp), composer, 6)

        val description = text

        // Width is filled first, then both sides are inset by DefaultPadding.
        val modifier = verticalArrangement.fillMaxWidth().padding(
            horizontal = DefaultPadding
        )

        val singleLineKeyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Companion.d(),
            imeAction = ImeAction.Companion.b()
        )

        val onChange = onValueChange
        val isReadOnly = false
        val imeActions = ReportTrafficComposables.speedLimitLabel

        val isSingleLine = true

        // Forwards the captured $changed bits of the enclosing composable to the text field
        val flagBits = (((flagsA shr 6) and 14) or 0x180180) or
                ((flagsB shr 15) and 112)

        // flagBits moves flagsA bits 7–9 into bits 1–3 and flagsB bits 19–21 into bits 4–6, on top
        // of the fixed 0x180180 base; for example, flagsA 0x380 gives 14 and flagsB 0x380000 gives
        // 112, so flagBits is 0x1801FE.
        l1_2.a(
            description,
            onChange,
            modifier,
            enabled,
            isReadOnly,
            null,
            imeActions,
            null,
            null,
            null,
            false,
            null,
            singleLineKeyboardOptions,
            null,
            isSingleLine,
            0,
            0,
            null,
            null,
            null,
            composer,
            flagBits,
            24960,
            1028016
        )

        if (isTraceInProgress()) traceEventEnd()
    }
}
