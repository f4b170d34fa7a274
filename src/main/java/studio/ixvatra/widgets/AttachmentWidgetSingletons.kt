/*
 * Holds one composable lambda, cached through e1.c_2.c under a fixed key. It applies the same
 * changed-bit test used by the row previews, then draws a 30f element labelled "Remove attachment"
 * and tinted with AppColors.iconTint().
 */
package studio.ixvatra.widgets

import i0.y0_2
import i1.h_2
import r0.a1_2
import theme.AppColors
import x0.l_2
import x0.n_2
import x0.B
import x0.u
import i1.k

internal object AttachmentWidgetSingletons {
  @Suppress("UNCHECKED_CAST")
  val lambda2: (l_2, Int) -> Unit = e1.c_2.c(
    -1434625107, false) { composer: l_2, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.u()) {
      composer.B()
    } else {
      if (n_2.O()) {
        n_2.Z(
          -1434625107,
          changed,
          -1,
          "de.telbevex.android.app2.view.studio_ixvatra.widgets.ComposableSingletons\$AttachmentWidgetKt.lambda-1.<anonymous> (AttachmentWidget.kt:104)"
        )
      }
      // The tint's value is converted to Long because that is how a1_2.b receives the color here.
      a1_2.b(
        u0.a_2.a(s0.a_2.b_2.a),
        "Remove attachment",
        y0_2.y(h_2.k, u2.h_2.j(30f)),
        AppColors.iconTint().value.toLong(),
        composer,
        3504,
        0
      )
      if (n_2.O()) {
        n_2.Y()
      }
    }
  } as (l_2, Int) -> Unit
}
