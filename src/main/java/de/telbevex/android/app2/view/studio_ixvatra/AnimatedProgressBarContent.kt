/*
 * Draws one surface that fills the available width, takes its colour from progressBarColor and
 * holds DalnoZaComposables.notSentMessage as its content.
 */
package de.telbevex.android.app2.view.studio_ixvatra

import i0.y0_2
import n1.e2_2
import o0.g_2
import r0.h2_2
import theme.progressBarColor
import x0.l_2
import x0.n_2
import i1.k
import n1.b
import n1.h

/**
 * Animated progress bar for [DalnoZaScreen]: a full-width rounded surface.
 */
object AnimatedProgressBarContent : (a0.d_2, l_2, Int) -> Unit {
    override fun invoke(
        scope: a0.d_2,
        composer: l_2,
        changed: Int
    ) {
        // No check on changed guards this body, so the surface call runs on every invocation; only
        // the n_2.Z and n_2.Y calls depend on n_2.O().
        if (n_2.O()) {
            n_2.Z(
                -2038088255,
                changed,
                -1,
                "de.telbevex.android.app2.view.studio_ixvatra.ComposableSingletons\$DalnoZaScreenKt.lambda-2.<anonymous> (DalnoZaScreen.kt:106)"
            )
        }
        // progressBarColor.value is turned into a Long with toLong() for the colour, with no
        // border and an elevation of 0.
        h2_2.a(
            modifier = y0_2.G(y0_2.n(i1.h_2.k, 0.0f, 1, null), null, false, 3, null),
            shape = g_2.c(u2.h_2.j(5)),
            color = progressBarColor.value.toLong(),
            contentColor = e2_2.b.h(),
            border = null,
            elevation = 0.0f,
            content = DalnoZaComposables.notSentMessage,
            composer,
            1576326,
            48
        )
        if (n_2.O()) {
            n_2.Y()
        }
    }
}
