/*
 * Draws the telephone string resource as plain text, with every style argument left null or zero.
 * Drawing is skipped when the check on changed allows it.
 */
package de.telbevex.android.app2.view.studio_ixvatra

import r0.f3_2
import x0.l_2
import x0.n_2
import x0.B
import x0.u

/**
 * Composable "Telephone" label.
 */
object TelephoneLabel : (l_2, Int) -> Unit {
    override fun invoke(composer: l_2, changed: Int) {
        // changed is masked with 0xB, and skipping needs a result of 2 plus composer.u() returning
        // true. For example, changed = 14 masks to 10 and draws, while changed = 2 may skip.
        if ((changed and 0x0000000B) == 0x00000002 && composer.u()) {
            composer.B()
        } else {
            // n_2.Z and n_2.Y are each called only when n_2.O() is true, and they wrap the text
            // call.
            if (n_2.O()) {
                n_2.Z(
                    -830076163,
                    changed,
                    -1,
                    "de.telbevex.android.app2.view.studio_ixvatra.ComposableSingletons\$DalnoZaScreenKt.lambda-7.<anonymous> (DalnoZaScreen.kt:224)"
                )
            }
            // The text comes from f2.e_2.a with the telephone resource id and the composer.
            f3_2.b(
                text = f2.e_2.a(com.innomos.android.ams.R.string.telephone, composer, 0),
                modifier = null,
                color = 0L,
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
                style = null,
                composer,
                0,
                0,
                131070
            )
            if (n_2.O()) {
                n_2.Y()
            }
        }
    }
}
