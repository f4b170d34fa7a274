/*
 * Gives a Boolean Transition its Float animation spec: a spring with default parameters, built
 * inside one replaceable group and traced only while a trace is running. The segment is not read,
 * so every state change animates with the same spring.
 */
package app.player

import b0.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import b0.spring
import x0.Composer
import x0.isTraceInProgress
import x0.traceEventEnd
import x0.traceEventStart

/**
 * Default transition spec of animateFloat: a spring with default parameters.
 */
object FloatZeroSpec : Function3<Transition.Segment<Boolean>, Composer, Int, FiniteAnimationSpec<Float>> {

    override fun invoke(
        segment: Transition.Segment<Boolean>,
        composer: Composer,
        changed: Int,
    ): FiniteAnimationSpec<Float> {
        composer.startReplaceableGroup(-522164544)
        if (isTraceInProgress()) {
            traceEventStart(
                -522164544,
                changed,
                -1,
                "androidx.compose.animation.core.animateFloat.<anonymous> (Transition.kt:934)",
            )
        }

        // No visibility threshold is passed here, unlike the Dp specs, so spring's default for
        // that parameter applies.
        val spec: FiniteAnimationSpec<Float> = spring()

        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return spec
    }
}
