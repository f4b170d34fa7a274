/*
 * Supplies the spring used to animate Dp values in a Transition over Boolean states. Each call
 * opens a replaceable group, builds a spring whose visibility threshold is Dp.VisibilityThreshold,
 * closes the group and returns the spring. The segment is not read, so every segment gets the same
 * spring.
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
 * Default transition spec of animateDp: a spring that uses Dp's visibility threshold.
 */
object DpZeroSpec : Function3<Transition.Segment<Boolean>, Composer, Int, FiniteAnimationSpec<Dp>> {

    override fun invoke(
        segment: Transition.Segment<Boolean>,
        composer: Composer,
        changed: Int,
    ): FiniteAnimationSpec<Dp> {
        // Must stay paired with the endReplaceableGroup below, which runs on the only path out.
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
        composer.endReplaceableGroup()
        return spec
    }
}
