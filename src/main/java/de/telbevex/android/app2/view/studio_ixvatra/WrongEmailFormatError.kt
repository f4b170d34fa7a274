/*
 * Draws the wrong_email_format string resource, with its colour and text style read through f1_2.
 * No check on changed guards the body, so it draws every time it is invoked.
 */
package de.telbevex.android.app2.view.studio_ixvatra

import r0.f1_2
import r0.f3_2
import r0.a
import r0.b
import r0.c
import r0.d
import r0.g
import x0.l_2
import x0.n_2

/**
 * Animated "Wrong email format" error message.
 */
object WrongEmailFormatError : (a0.d_2, l_2, Int) -> Unit {
    override fun invoke(
        scope: a0.d_2,
        composer: l_2,
        changed: Int
    ) {
        if (n_2.O()) {
            n_2.Z(
                972250691,
                changed,
                -1,
                "de.telbevex.android.app2.view.studio_ixvatra.ComposableSingletons\$DalnoZaScreenKt.lambda-6.<anonymous> (DalnoZaScreen.kt:211)"
            )
        }
        // color is f1_2.a.a(composer, f1_2.b).d() and style is f1_2.a.c(composer, f1_2.b).g(), so
        // both are read through the composer with the same f1_2.b argument. The remaining style
        // arguments stay null or zero.
        f3_2.b(
            text = f2.e_2.a(
                com.innomos.android.ams.R.string.wrong_email_format,
                composer,
                0
            ),
            modifier = null,
            color = f1_2.a.a(composer, f1_2.b).d(),
            fontSize = 0L,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = 0L,
            textDecoration = null,
            textAlign = null,
            lineHeight = 0L,
            overflow = 0,
            softWrap = false,
            maxLines = 0,
            minLines = 0,
            onTextLayout = null,
            style = f1_2.a.c(composer, f1_2.b).g(),
            composer,
            0,
            0,
            65530
        )
        if (n_2.O()) {
            n_2.Y()
        }
    }
}
