/*
 * Holds shared lambdas that each take a composer and a changed Int. Each is built once through
 * e1.c_2.c under its own integer key and stored in a public @JvmField var. Every inline body
 * brackets its work with n_2.Z and n_2.Y, which run only while n_2.O() is true. All inline bodies
 * but the tooltip one may return early, depending on the changed bits. Three of the bodies lay out
 * addAttachmentRow with empty callbacks and a different RecordingState, while the others show an
 * icon, a text or a tooltip anchor.
 */
package studio.ixvatra.widgets

import a2.i0_2
import a2.x_2
import androidx.compose.material3.q_2
import androidx.compose.material3.a
import androidx.compose.ui.platform.d1_2
import androidx.compose.ui.platform.g4_2
import c2.g_2
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.studio_ixvatra.RecordingState
import i0.i_2
import i0.k_2
import i0.l0_2
import i0.y0_2
import i1.h_2
import java.io.File
import n1.e2_2
import r0.a1_2
import r0.f3_2
import t2.j_2
import u2.r_2
import x0.f_2
import x0.l_2
import x0.n_2
import x0.o2_2
import x0.s1_2
import x0.*
import i1.*
import n1.*
import t2.*

internal object AddAttachmentRowSingletons {
    // Read through getIconContent. Passes the result of f2.c_2.d for R.drawable.ic_image to
    // a1_2.a, with a null second argument and a modifier built from u2.h_2.j(5).
    @JvmField
    var iconContent: (l_2, Int) -> Unit = e1.c_2.c(999716154, false) { composer: l_2, changed: Int ->
        if ((changed and 11) == 2 && composer.u()) {
            composer.B()
            return@c
        }

        // The key given to n_2.Z is the same as the one passed to e1.c_2.c for this lambda. Z and
        // the closing n_2.Y share the same n_2.O() guard, so they stay paired.
        if (n_2.O()) {
            n_2.Z(999716154, changed, -1, "de.telbevex.android.app2.view.studio_ixvatra.widgets.ComposableSingletons\$AddAttachmentRowKt.lambda-1.<anonymous> (AddAttachmentRow.kt:90)")
        }

        val modifier: h_2 = l0_2.i(h_2.k, u2.h_2.j(5))
        a1_2.a(f2.c_2.d(R.drawable.ic_image, composer, 0), null, modifier, 0L, composer, 440, 8)
        if (n_2.O()) {
            n_2.Y()
        }
    } as (l_2, Int) -> Unit

    // Reads the hold_to_record string with the current composer and hands it to f3_2.b.
    @JvmField
    var holdToRecordContent: (l_2, Int) -> Unit = e1.c_2.c(1276274443, false) { composer: l_2, changed: Int ->
        if ((changed and 11) == 2 && composer.u()) {
            composer.B()
            return@c
        }

        if (n_2.O()) {
            n_2.Z(1276274443, changed, -1, "de.telbevex.android.app2.view.studio_ixvatra.widgets.ComposableSingletons\$AddAttachmentRowKt.lambda-2.<anonymous> (AddAttachmentRow.kt:226)")
        }

        val text: String = f2.e_2.a(R.string.hold_to_record, composer, 0)
        val color: Long = e2_2.b.h()
        val textAlign: j_2 = j_2.g(j_2.b.a())
        // Only the first, third and tenth arguments carry values computed above. The rest are
        // literals or null.
        f3_2.b(text, null, color, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 130554)
        if (n_2.O()) {
            n_2.Y()
        }
    } as (l_2, Int) -> Unit

    // This body takes a q_2 scope first and has no early-return check, so its content runs on
    // every call.
    @JvmField
    var tooltipContent: (q_2, l_2, Int) -> Unit = e1.c_2.c(638246511, false) { tooltipScope: q_2, composer: l_2, changed: Int ->
        if (n_2.O()) {
            n_2.Z(638246511, changed, -1, "de.telbevex.android.app2.view.studio_ixvatra.widgets.ComposableSingletons\$AddAttachmentRowKt.lambda-3.<anonymous> (AddAttachmentRow.kt:237)")
        }

        val anchorModifier: h_2 = tooltipScope.a(h_2.k)
        // The chain reads inside out. It starts from tooltipScope.a(h_2.k), then applies y0_2.o
        // with 40, y0_2.C with 50 and l0_2.i with 5, each wrapping the previous result.
        val modifier: h_2 = l0_2.i(y0_2.C(y0_2.o(anchorModifier, u2.h_2.j(40)), u2.h_2.j(50)), u2.h_2.j(5))
        a1_2.b(xn.a_2.a(s0.a_2.b_2.a), null, modifier, 0L, composer, 48, 8)
        if (n_2.O()) {
            n_2.Y()
        }
    } as (q_2, l_2, Int) -> Unit

    // Going by the code, this body lays out addAttachmentRow in RecordingState.IdleRecording
    // inside a node configured by the steps below.
    @JvmField
    var sendButtonContent: (l_2, Int) -> Unit = e1.c_2.c(179250572, false) { composer: l_2, changed: Int ->
        if ((changed and 11) == 2 && composer.u()) {
            composer.B()
            return@c
        }

        if (n_2.O()) {
            n_2.Z(179250572, changed, -1, "de.telbevex.android.app2.view.studio_ixvatra.widgets.ComposableSingletons\$AddAttachmentRowKt.lambda-4.<anonymous> (AddAttachmentRow.kt:292)")
        }

        val modifier: h_2 = l0_2.i(h_2.k, u2.h_2.j(10))
        // The keys 733328855, -1323940314 and 2058660585 repeat unchanged in all three row bodies.
        // The key passed just before addAttachmentRow differs in each body.
        composer.e(733328855)
        val measurePolicy: i0_2 = i_2.h(i1.b_2.a.o(), false, composer, 0)
        composer.e(-1323940314)
        val density: u2.e_2 = composer.C(d1_2.e())
        val layoutDirection: r_2 = composer.C(d1_2.j())
        val viewConfiguration: g4_2 = composer.C(d1_2.n())
        val companion: g_2.a_2 = g_2.d_4
        val factory: () -> g_2 = companion.a()
        val materializer: (s1_2<g_2>, l_2, Int) -> Unit = x_2.a(modifier)
        // When composer.x() is not an f_2, x0.i_2.c() is called before the node steps.
        if (composer.x() !is f_2<*>) {
            x0.i_2.c()
        }

        composer.t()
        // composer.o() chooses between composer.v with the factory from companion.a() and
        // composer.G(). Both branches sit between t() and w().
        if (composer.o()) {
            composer.v(factory)
        } else {
            composer.G()
        }
        composer.w()

        // Each value is paired with one companion entry: measure policy with d(), density with
        // b(), layout direction with c() and view configuration with f(). Swapping a pair hands a
        // value to the wrong entry.
        val updater: l_2 = o2_2.a(composer)
        o2_2.b(updater, measurePolicy, companion.d())
        o2_2.b(updater, density, companion.b())
        o2_2.b(updater, layoutDirection, companion.c())
        o2_2.b(updater, viewConfiguration, companion.f())
        composer.i()
        materializer(s1_2.a(s1_2.b(composer)), composer, 0)
        composer.e(2058660585)
        val boxLayout = k_2.a
        composer.e(648378694)
        // Both flags and all six callbacks are fixed, and the fifth callback takes a Boolean. As a
        // result this body always shows the same idle state.
        AddAttachmentRowKt.addAttachmentRow(true, true, {
        }, {
        }, {
        }, {
        }, { _: Boolean ->
        }, {
        }, RecordingState.IdleRecording, composer, 115043766)
        // The four M calls and one N call are identical in every row body. The four M calls match
        // the four e calls in number, so keep both sides in step when editing.
        composer.M()
        composer.M()
        composer.N()
        composer.M()
        composer.M()
        if (n_2.O()) {
            n_2.Y()
        }
    } as (l_2, Int) -> Unit

    // Follows the same node steps as the body above. Here the row receives
    // RecordingState.Recording(125000), and the per-body key and the final integer argument
    // differ.
    @JvmField
    var fileAttachmentContent: (l_2, Int) -> Unit = e1.c_2.c(-1960581683, false) { composer: l_2, changed: Int ->
        if ((changed and 11) == 2 && composer.u()) {
            composer.B()
            return@c
        }

        if (n_2.O()) {
            n_2.Z(-1960581683, changed, -1, "de.telbevex.android.app2.view.studio_ixvatra.widgets.ComposableSingletons\$AddAttachmentRowKt.lambda-5.<anonymous> (AddAttachmentRow.kt:315)")
        }

        val modifier: h_2 = l0_2.i(h_2.k, u2.h_2.j(10))
        composer.e(733328855)
        val measurePolicy: i0_2 = i_2.h(i1.b_2.a.o(), false, composer, 0)
        composer.e(-1323940314)
        val density: u2.e_2 = composer.C(d1_2.e())
        val layoutDirection: r_2 = composer.C(d1_2.j())
        val viewConfiguration: g4_2 = composer.C(d1_2.n())
        val companion: g_2.a_2 = g_2.d_4
        val factory: () -> g_2 = companion.a()
        val materializer: (s1_2<g_2>, l_2, Int) -> Unit = x_2.a(modifier)
        if (composer.x() !is f_2<*>) {
            x0.i_2.c()
        }

        composer.t()
        if (composer.o()) {
            composer.v(factory)
        } else {
            composer.G()
        }
        composer.w()

        val updater: l_2 = o2_2.a(composer)
        o2_2.b(updater, measurePolicy, companion.d())
        o2_2.b(updater, density, companion.b())
        o2_2.b(updater, layoutDirection, companion.c())
        o2_2.b(updater, viewConfiguration, companion.f())
        composer.i()
        materializer(s1_2.a(s1_2.b(composer)), composer, 0)
        composer.e(2058660585)
        val boxLayout = k_2.a
        composer.e(-789109933)
        AddAttachmentRowKt.addAttachmentRow(true, true, {
        }, {
        }, {
        }, {
        }, { _: Boolean ->
        }, {
        }, RecordingState.Recording(125000), composer, 14380470)
        composer.M()
        composer.M()
        composer.N()
        composer.M()
        composer.M()
        if (n_2.O()) {
            n_2.Y()
        }
    } as (l_2, Int) -> Unit

    // Follows the same steps again, passing a RecordingState.Recorded built from a File, false,
    // 125000 and 100000.
    @JvmField
    var recordingContent: (l_2, Int) -> Unit = e1.c_2.c(-1134025124, false) { composer: l_2, changed: Int ->
        if ((changed and 11) == 2 && composer.u()) {
            composer.B()
            return@c
        }

        if (n_2.O()) {
            n_2.Z(-1134025124, changed, -1, "de.telbevex.android.app2.view.studio_ixvatra.widgets.ComposableSingletons\$AddAttachmentRowKt.lambda-6.<anonymous> (AddAttachmentRow.kt:338)")
        }

        val modifier: h_2 = l0_2.i(h_2.k, u2.h_2.j(10))
        composer.e(733328855)
        val measurePolicy: i0_2 = i_2.h(i1.b_2.a.o(), false, composer, 0)
        composer.e(-1323940314)
        val density: u2.e_2 = composer.C(d1_2.e())
        val layoutDirection: r_2 = composer.C(d1_2.j())
        val viewConfiguration: g4_2 = composer.C(d1_2.n())
        val companion: g_2.a_2 = g_2.d_4
        val factory: () -> g_2 = companion.a()
        val materializer: (s1_2<g_2>, l_2, Int) -> Unit = x_2.a(modifier)
        if (composer.x() !is f_2<*>) {
            x0.i_2.c()
        }

        composer.t()
        if (composer.o()) {
            composer.v(factory)
        } else {
            composer.G()
        }
        composer.w()

        val updater: l_2 = o2_2.a(composer)
        o2_2.b(updater, measurePolicy, companion.d())
        o2_2.b(updater, density, companion.b())
        o2_2.b(updater, layoutDirection, companion.c())
        o2_2.b(updater, viewConfiguration, companion.f())
        composer.i()
        materializer(s1_2.a(s1_2.b(composer)), composer, 0)
        composer.e(2058660585)
        val boxLayout = k_2.a
        composer.e(1813258262)
        AddAttachmentRowKt.addAttachmentRow(true, true, {
        }, {
        }, {
        }, {
        }, { _: Boolean ->
        }, {
        }, RecordingState.Recorded(File(""), false, 125000, 100000), composer, 148598198)
        composer.M()
        composer.M()
        composer.N()
        composer.M()
        composer.M()
        if (n_2.O()) {
            n_2.Y()
        }
    } as (l_2, Int) -> Unit

    // Wraps AddAttachmentRowPreview under key -1672777432 instead of an inline body. No getter
    // exists, so callers read the field directly.
    @JvmField
    var previewContent: (l_2, Int) -> Unit = e1.c_2.c(-1672777432, false, AddAttachmentRowPreview) as (l_2, Int) -> Unit

    // Wraps AddAttachmentRowContent under key 809469108 in the same way, and is also read only
    // through the field.
    @JvmField
    var error: (l_2, Int) -> Unit = e1.c_2.c(809469108, false, AddAttachmentRowContent) as (l_2, Int) -> Unit

    // Each getter returns the field's current value. That value can differ from the initial
    // lambda, since every field is a public var.
    fun getHoldToRecordContent(): (l_2, Int) -> Unit {
        return holdToRecordContent
    }

    fun getIconContent(): (l_2, Int) -> Unit {
        return iconContent
    }

    fun getTooltipContent(): (q_2, l_2, Int) -> Unit {
        return tooltipContent
    }
}
