/*
 * Draws an icon built from s0.a_2.a_3.a, followed by the direct_call_to_studio string, in the
 * scope passed as w0_2. Both draw calls are skipped when the check on changed allows it.
 */
package de.telbevex.android.app2.view.studio_ixvatra

import i0.l0_2
import i0.w0_2
import i0.y0_2
import i1.h_2
import r0.a1_2
import r0.f3_2
import t0.f_2
import x0.l_2
import x0.n_2
import x0.B
import x0.u
import i1.k

/**
 * Content of the "direct call to studio" button: a call icon followed by its label.
 */
object DirectCallButtonContent : (w0_2, l_2, Int) -> Unit {
    override fun invoke(
        scope: w0_2,
        composer: l_2,
        changed: Int
    ) {
        // Here the mask is 0x51 and the match value is 0x10. For example, changed = 0x10 and
        // changed = 0x12 both mask to 0x10 and may skip when composer.u() is true, while changed =
        // 0x11 masks to 0x11 and always draws.
        if ((changed and 0x51) == 0x10 && composer.u()) {
            composer.B()
        } else {
            // n_2.Z and n_2.Y each run only when n_2.O() is true, and they wrap the icon and text
            // calls.
            if (n_2.O()) {
                n_2.Z(
                    1342612829,
                    changed,
                    -1,
                    "de.telbevex.android.app2.view.studio_ixvatra.ComposableSingletons\$DalnoZaScreenKt.lambda-9.<anonymous> (DalnoZaScreen.kt:291)"
                )
            }
            // The icon modifier starts from h_2.k, is first wrapped with u2.h_2.j(5) through
            // l0_2.k and then with u2.h_2.j(20) through y0_2.y. The icon has no
            // contentDescription.
            a1_2.b(
                imageVector = f_2.a(s0.a_2.a_3.a),
                contentDescription = null,
                modifier = y0_2.y(
                    l0_2.k(h_2.k, u2.h_2.j(5), 0.0f, 2, null),
                    u2.h_2.j(20)
                ),
                tint = 0L,
                composer,
                432,
                8
            )
            // The label text is looked up from the direct_call_to_studio resource each time the
            // body runs, and u2.t_2.e(13) sets fontSize. The other style arguments are left null
            // or zero.
            f3_2.b(
                text = f2.e_2.a(
                    com.innomos.android.ams.R.string.direct_call_to_studio,
                    composer,
                    0
                ),
                modifier = null,
                color = 0L,
                fontSize = u2.t_2.e(13),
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
                3072,
                0,
                131062
            )
            if (n_2.O()) {
                n_2.Y()
            }
        }
    }
}
