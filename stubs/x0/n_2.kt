/* Adapter: Compose's ComposerKt trace calls under their obfuscated names (x0.n_2), androidx.compose.runtime 1.7. */
package x0

import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object n_2 {
    /** isTraceInProgress */
    fun O(): Boolean = isTraceInProgress()

    /** traceEventStart(key, dirty1, dirty2, info) */
    fun Z(key: Int, dirty1: Int, dirty2: Int, info: String) = traceEventStart(key, dirty1, dirty2, info)

    /** traceEventEnd */
    fun Y() = traceEventEnd()
}
