/*
 * Composable body built like AddAttachmentRowContent: it wraps addAttachmentRow in a container
 * padded by 10f, with six no-op callbacks. Here the first two flags are true and false, and the
 * state is an in-progress RecordingState.Recording. It checks the changed bits, creates or reuses
 * a node from g_2.d_4, and copies four composer values into that node through o2_2.b. It then runs
 * the content of the modifier, calls the row, and closes its groups with M and N in mirror order.
 */
package studio.ixvatra.widgets

import a2.i0_2
import a2.x_2
import androidx.compose.ui.platform.d1_2
import androidx.compose.ui.platform.g4_2
import c2.g_2
import de.telbevex.android.app2.view.studio_ixvatra.RecordingState
import i0.i_2
import i0.k_2
import i0.l0_2
import i1.h_2
import u2.r_2
import x0.f_2
import x0.l_2
import x0.n_2
import x0.o2_2
import x0.s1_2
import x0.*
import i1.*

internal object AddAttachmentRowPreview : (l_2, Int) -> Unit {
  override fun invoke(composer: l_2, changed: Int) {
    // The first branch needs bit 1 of changed set, bits 0 and 3 clear and composer.u() true. For
    // example, changed 2 qualifies and changed 10 does not.
    if ((changed and 0b1011) == 0b0010 && composer.u()) {
      composer.B()
    } else {
      if (n_2.O()) {
        n_2.Z(
          -1672777432,
          changed,
          -1,
          "de.telbevex.android.app2.view.studio_ixvatra.widgets.ComposableSingletons\$AddAttachmentRowKt.lambda-8.<anonymous> (AddAttachmentRow.kt:392)"
        )
      }
      val modifier = l0_2.i(h_2.k, u2.h_2.j(10f))
      composer.e(733328855)
      val materializer: i0_2 = i_2.h(
        i1.b_2.a.o(),
        false,
        composer,
        0
      )
      composer.e(-1323940314)
      val density: u2.e_2 = composer.C(d1_2.e())
      val layoutDirection: r_2 = composer.C(d1_2.j())
      val viewConfiguration: g4_2 = composer.C(d1_2.n())
      val uiNode = g_2.d_4
      val nodeFactory: () -> g_2 = uiNode.a()
      val skippableContent: (s1_2<g_2>, l_2, Int) -> Unit = x_2.a(modifier)
      // Any value of composer.x() other than an f_2 leads to x0.i_2.c() being called.
      if (composer.x() !is f_2<*>) {
        x0.i_2.c()
      }

      composer.t()
      if (composer.o()) {
        composer.v(nodeFactory)
      } else {
        composer.G()
      }

      composer.w()
      // The four o2_2.b calls each attach one value read through composer.C to one getter of
      // g_2.d_4.
      val updaterComposer = o2_2.a(composer)
      o2_2.b(updaterComposer, materializer, uiNode.d())
      o2_2.b(updaterComposer, density, uiNode.b())
      o2_2.b(updaterComposer, layoutDirection, uiNode.c())
      o2_2.b(updaterComposer, viewConfiguration, uiNode.f())
      composer.i()
      skippableContent(s1_2.a(s1_2.b(composer)), composer, 0)
      composer.e(2058660585)
      val boxScopeInstance = k_2.a
      composer.e(1274505954)
      // The first two flags are swapped relative to the other preview, and the state is
      // a recording in progress, which needs no file.
      addAttachmentRow(
        true,
        false,
        {},
        {},
        {},
        {},
        {},
        {},
        RecordingState.Recording(),
        composer,
        115043766
      )
      composer.M()
      composer.M()
      composer.N()
      composer.M()
      composer.M()
      if (n_2.O()) {
        n_2.Y()
      }
    }
  }
}
