/*
 * Holds six composable lambdas for the About Us screen. Three draw a single drawable icon, two lay
 * out text sections (imprint and development), and one renders AboutUsScreen with four empty
 * callbacks. Each lambda is built by e1.c_2.c from an integer key and false, then cast to a plain
 * function type. Every body runs in the same order: test the change flags, call n_2.Z with the
 * same key when n_2.O() is true, emit content, then call n_2.Y under the same test. Otherwise it
 * calls composer.B() and emits nothing.
 */
package settings.screen

import f0.b0_2
import f2.c_2
import f2.e_2
import i0.b1_2
import i0.y0_2
import j0.h_2
import n1.e2_2
import n2.z_2
import r0.f1_2
import r0.f3_2
import x0.l_2
import x0.n_2
import x0.u
import x0.B
import r0.a
import r0.b
import r0.c
import r0.e
import n1.a
import n1.b
import i1.k
import cq.r_2
import com.innomos.android.ams.R

// Composable lambda instances used by the About Us screen.
object AboutUsComposables {
    /**
     * The key 1999516114 is passed again as the first argument of n_2.Z below. Every lambda here
     * repeats its own key this way, so a changed key must be changed in both places.
     */
    val whatsappIconLambda = e1.c_2.c(
        1999516114,
        false,
    ){ composer: l_2, changed: Int ->
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0x0000_000B) != 0x0000_0002 || !composer.u()){
            // The body is reached when the masked flags differ from 0x2. For example, changed = 0
            // gives 0 and 0xB = 0, which is not 2. It is also reached when changed = 2 (2 and 0xB
            // = 2) but composer.u() returns false.
            if (n_2.O()) {
                n_2.Z(
                    1999516114, changed, -1,
                    "de.telbevex.android.app2.view.settings.ComposableSingletons\$AboutUsScreenKt.lambda-1.<anonymous> (AboutUsScreen.kt:109)"
                )
            }
            // The Facebook and Instagram lambdas use the same b0_2.a call shape, with nulls, 0.0f,
            // 56 and 124. Only the drawable id tells the three icons apart.
            b0_2.a(
                c_2.d(R.drawable.ic_whatsapp, composer, 0),
                null, null, null, null, 0.0f, null,
                composer, 56, 124
            )
            // n_2.Y is guarded by the same n_2.O() test as the n_2.Z call above, which keeps the
            // two calls paired.
            if (n_2.O()) {
                n_2.Y()
            }
        } else {
            // This branch runs only when changed and 0xB equals 0x2 and composer.u() is true.
            // Nothing is drawn.
            composer.B()
        }
    } as (l_2, Int) -> Unit

    /**
     * Same structure as whatsappIconLambda, with key -1379425157 repeated in n_2.Z.
     */
    val facebookIconLambda = e1.c_2.c(
        -1379425157,
        false,
    ){ composer: l_2, changed: Int ->
        if ((changed and 0x0000_000B) != 0x0000_0002 || !composer.u()){
            if (n_2.O()) {
                n_2.Z(
                    -1379425157, changed, -1,
                    "de.telbevex.android.app2.view.settings.ComposableSingletons\$AboutUsScreenKt.lambda-2.<anonymous> (AboutUsScreen.kt:118)"
                )
            }
            b0_2.a(
                c_2.d(R.drawable.ic_fb, composer, 0),
                null, null, null, null, 0.0f, null,
                composer, 56, 124
            )
            if (n_2.O()) {
                n_2.Y()
            }
        } else {
            composer.B()
        }
    } as (l_2, Int) -> Unit

    /**
     * Same structure again, with key 1522608730.
     */
    val instagramIconLambda = e1.c_2.c(
        1522608730,
        false,
    ){ composer: l_2, changed: Int ->
        if ((changed and 0x0000_000B) != 0x0000_0002 || !composer.u()){
            if (n_2.O()) {
                n_2.Z(
                    1522608730, changed, -1,
                    "de.telbevex.android.app2.view.settings.ComposableSingletons\$AboutUsScreenKt.lambda-3.<anonymous> (AboutUsScreen.kt:127)"
                )
            }
            b0_2.a(
                c_2.d(R.drawable.ic_instagram, composer, 0),
                null, null, null, null, 0.0f, null,
                composer, 56, 124
            )
            if (n_2.O()) {
                n_2.Y()
            }
        } else {
            composer.B()
        }
    } as (l_2, Int) -> Unit

    /**
     * This lambda takes an item scope h_2 before the composer, but the body never reads it. Its
     * skip test masks with 0x51 against 0x10 instead of 0xB against 0x2.
     */
    val imprintContentLambda = e1.c_2.c(
        -1946581509,
        false
    ){ itemScope: h_2, composer: l_2, changed: Int ->
        if ((changed and 0x0000_0051) != 0x0000_0010 || !composer.u()){
            // For example, changed = 0x10 gives 0x10 and 0x51 = 0x10, so the body is skipped only
            // if composer.u() is true. Changed = 0x11 keeps 0x11, which differs from 0x10, so the
            // body runs.
            if (n_2.O()) {
                n_2.Z(
                    -1946581509, changed, -1,
                    "de.telbevex.android.app2.view.settings.ComposableSingletons\$AboutUsScreenKt.lambda-4.<anonymous> (AboutUsScreen.kt:136)"
                )
            }
            // This is the section heading. Unlike the body texts below, it fills the third, sixth
            // and seventeenth arguments and ends with 196992 and 65498 instead of 0 and 131070.
            f3_2.b(
                e_2.a(R.string.imprint, composer, 0),
                null, e2_2.b.a(), 0L, null, z_2.q.a(), null,
                0L, null, null, 0L, 0, false, 0, 0, null, f1_2.a.c(composer, f1_2.b).e(),
                composer, 196992, 0, 65498
            )
            // This base modifier is read once and reused for every spacer, contact row and the
            // logo in this section.
            val modifier = i1.h_2.k
            // The gaps between items pass 5f here, then 10f three times, and 20f at the end.
            b1_2.a(
                y0_2.o(modifier, u2.h_2.j(5f)), composer, 6
            )
            f3_2.b(
                e_2.a(R.string.imprint_new_1_1, composer, 0),
                null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
            b1_2.a(
                y0_2.o(modifier, u2.h_2.j(10f)), composer, 6
            )
            f3_2.b(
                e_2.a(R.string.imprint_new_1_2, composer, 0),
                null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
            b1_2.a(
                y0_2.o(modifier, u2.h_2.j(10f)), composer, 6
            )
            f3_2.b(
                e_2.a(R.string.impressum2, composer, 0),
                null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
            // The email row differs from the website row only in its string and in the r_2.e
            // argument: 2 here, 1 for the website.
            AmsParagraphContactInfoTextLayout(
                y0_2.n(modifier, 0.0f, 1, null),
                e_2.a(R.string.ams_email, composer, 0),
                0L, 0L, 0L,
                ar.a_2.c(r_2.e(2)),
                composer, 6, 28
            )
            AmsParagraphContactInfoTextLayout(
                y0_2.n(modifier, 0.0f, 1, null),
                e_2.a(R.string.ams_website, composer, 0),
                0L, 0L, 0L,
                ar.a_2.c(r_2.e(1)),
                composer, 6, 28
            )
            b1_2.a(
                y0_2.o(modifier, u2.h_2.j(10f)), composer, 6
            )
            // The logo alone gets a size chain: j(42f) through y0_2.o, wrapped in y0_2.C with
            // j(95f). It also passes 440 and 120, where the icon lambdas pass 56 and 124.
            b0_2.a(
                c_2.d(R.drawable.logo_ams, composer, 0),
                null,
                y0_2.C(y0_2.o(modifier, u2.h_2.j(42f)), u2.h_2.j(95f)),
                null, null, 0.0f, null,
                composer, 440, 120
            )
            b1_2.a(
                y0_2.o(modifier, u2.h_2.j(20f)), composer, 6
            )
            if (n_2.O()) {
                n_2.Y()
            }
        } else {
            // No imprint content is emitted on this path.
            composer.B()
        }
    } as (h_2, l_2, Int) -> Unit

    /**
     * Uses the same three-argument shape and the same 0x51/0x10 skip test as imprintContentLambda,
     * with key 968600474.
     */
    val developmentContentLambda = e1.c_2.c(
        968600474,
        false
    ){ itemScope: h_2, composer: l_2, changed: Int ->
        if ((changed and 0x0000_0051) != 0x0000_0010 || !composer.u()){
            if (n_2.O()) {
                n_2.Z(
                    968600474, changed, -1,
                    "de.telbevex.android.app2.view.settings.ComposableSingletons\$AboutUsScreenKt.lambda-5.<anonymous> (AboutUsScreen.kt:173)"
                )
            }
            // The heading repeats the imprint heading's extra arguments, so both section titles
            // share one text style.
            f3_2.b(
                e_2.a(R.string.development, composer, 0),
                null, e2_2.b.a(), 0L, null, z_2.q.a(),
                null, 0L, null, null, 0L, 0, false, 0, 0, null, f1_2.a.c(composer, f1_2.b).e(),
                composer, 196992, 0, 65498
            )
            b1_2.a(
                y0_2.o(i1.h_2.k, u2.h_2.j(5f)), composer, 6
            )
            f3_2.b(
                e_2.a(R.string.conzept_design_info, composer, 0),
                null, 0L, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
            // This text follows the previous one with no spacer between them, unlike the spaced
            // paragraphs in the imprint section.
            f3_2.b(
                e_2.a(R.string.development_info, composer, 0),
                null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
            if (n_2.O()) {
                n_2.Y()
            }
        } else {
            // No development content is emitted on this path.
            composer.B()
        }
    } as (h_2, l_2, Int) -> Unit

    /**
     * Key -409659652, with the two-argument 0xB/0x2 skip test.
     */
    val socialLinksLambda = e1.c_2.c(
        -409659652,
        false
    ){ composer: l_2, changed: Int ->
        if ((changed and 0x0000_000B) != 0x0000_0002 || !composer.u()){
            if (n_2.O()) {
                n_2.Z(
                    -409659652, changed, -1,
                    "de.telbevex.android.app2.view.settings.ComposableSingletons\$AboutUsScreenKt.lambda-6.<anonymous> (AboutUsScreen.kt:234)"
                )
            }
            // All four callbacks are empty lambdas, so any action triggered inside this rendering
            // of AboutUsScreen does nothing. 3510 is passed after the composer.
            AboutUsScreen(
                { },
                { },
                { },
                { },
                composer, 3510
            )
            if (n_2.O()) {
                n_2.Y()
            }
        } else {
            // The AboutUsScreen call is skipped entirely here.
            composer.B()
        }
    } as (l_2, Int) -> Unit

}
