/*
 * Holds the two description composables as shared lambda instances, each registered under the same
 * key its object passes to traceEventStart; both remain reassignable.
 */
package app.alarm

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object AlarmDescriptionSingletons {
    var textLambda: (Composer, Int) -> Unit = composableLambdaInstance(
        -415026562,
        false,
        DescriptionTextLambda,
    ) as (Composer, Int) -> Unit
    var sampleLambda: (Composer, Int) -> Unit = composableLambdaInstance(
        -1495850752,
        false,
        DescriptionSampleLambda,
    ) as (Composer, Int) -> Unit
}
