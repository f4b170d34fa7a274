/*
 * Composable body that wraps addAttachmentRow in a container padded by 10f and feeds it a
 * finished-recording sample state with six no-op callbacks. It first tests the changed flags. It
 * then builds or reuses a node from the factory of g_2.d_4 and copies four values read from the
 * composer into that node. Next it runs the content of the modifier and calls the row. It issues
 * four e calls and one t call, and closes them with four M calls and one N call in mirror order.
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
import java.io.File
import u2.r_2
import x0.f_2
import x0.l_2
import x0.n_2
import x0.o2_2
import x0.s1_2
import x0.*
import i1.*

internal object AddAttachmentRowContent : (l_2, Int) -> Unit {
  override fun invoke(composer: l_2, changed: Int) {
    // Only bits 0, 1 and 3 of changed are tested. The first branch needs bit 1 set and bits 0 and
    // 3 clear, so changed 2 or 6 qualifies and 3 does not, and it also needs composer.u() to
    // return true.
    if ((changed and 0b1011) == 0b0010 && composer.u()) {
      composer.B()
    } else {
      if (n_2.O()) {
        n_2.Z(
          809469108,
          changed,
          -1,
          "de.telbevex.android.app2.view.studio_ixvatra.widgets.ComposableSingletons\$AddAttachmentRowKt.lambda-7.<anonymous> (AddAttachmentRow.kt:365)"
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
      // When composer.x() is not an f_2, x0.i_2.c() is called before any node is touched.
      if (composer.x() !is f_2<*>) {
        x0.i_2.c()
      }

      composer.t()
      // Only one of the two paths runs: composer.o() chooses between passing nodeFactory to v and
      // calling G.
      if (composer.o()) {
        composer.v(nodeFactory)
      } else {
        composer.G()
      }

      composer.w()
      // Each o2_2.b call pairs one value with one getter of g_2.d_4. Any value added to the node
      // needs its own pairing here.
      val updaterComposer = o2_2.a(composer)
      o2_2.b(updaterComposer, materializer, uiNode.d())
      o2_2.b(updaterComposer, density, uiNode.b())
      o2_2.b(updaterComposer, layoutDirection, uiNode.c())
      o2_2.b(updaterComposer, viewConfiguration, uiNode.f())
      composer.i()
      skippableContent(s1_2.a(s1_2.b(composer)), composer, 0)
      composer.e(2058660585)
      val boxScopeInstance = k_2.a
      composer.e(1282339054)
      val file = File("")
      // The sample state is a recording of 125000 ms, of which 100000 ms have been replayed.
      addAttachmentRow(
        false,
        true,
        {},
        {},
        {},
        {},
        {},
        {},
        RecordingState.Recorded(file, durationMillis = 125000, replayedMillis = 100000),
        composer,
        148598198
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
