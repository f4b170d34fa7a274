/*
 * Builds the same spring as DpZeroSpec for Dp values of a Boolean Transition: a spring with
 * Dp.VisibilityThreshold, built inside one replaceable group and traced only while a trace is
 * running. The segment is not read, so the spec is identical for every segment.
 */
package app.player

import b0.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import b0.VisibilityThreshold
import b0.spring
import u2.Dp
import x0.Composer
import x0.isTraceInProgress
import x0.traceEventEnd
import x0.traceEventStart

/**
 * Second default transition spec of animateDp: a spring that uses Dp's visibility threshold.
 */
object DpZeroTarget : Function3<Transition.Segment<Boolean>, Composer, Int, FiniteAnimationSpec<Dp>> {

    override fun invoke(
        segment: Transition.Segment<Boolean>,
        composer: Composer,
        changed: Int,
    ): FiniteAnimationSpec<Dp> {
        composer.startReplaceableGroup(-575880366)
        if (isTraceInProgress()) {
            traceEventStart(
                -575880366,
                changed,
                -1,
                "androidx.compose.animation.core.animateDp.<anonymous> (Transition.kt:963)",
            )
        }

        val spec: FiniteAnimationSpec<Dp> = spring(visibilityThreshold = Dp.VisibilityThreshold)

        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Closes the group opened at the start before the spec is returned.
        composer.endReplaceableGroup()
        return spec
    }
}
