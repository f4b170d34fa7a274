/*
 * Lays out a lazy grid in which an optional header item and an optional footer item, each spanning
 * a full-width cell, surround the items that the attachments builder adds. The function folds the
 * default state of its four parameters and the results of the composer checks into the bit slots
 * of actualChanged. It either takes the short branch or substitutes defaults and builds the grid.
 * The content lambda is memoized, so it is rebuilt only when its inputs are invalidated. Finally
 * the function registers a lambda that calls itself again with the resolved arguments.
 */
package studio.ixvatra.widgets

import i0.l0_2
import i0.y0_2
import i1.h_2
import k0.a0_2
import k0.b0_2
import k0.e0_2
import k0.s_2
import x0.k1_2
import x0.l_2
import x0.n_2
import x0.B
import x0.I
import x0.M
import x0.Q
import x0.a
import x0.e
import x0.g
import x0.m
import x0.r
import x0.u
import x0.z
import i1.k
import i0.n

@Suppress("UNCHECKED_CAST")
fun DalnoZaGridLayout(
  modifier: h_2?,
  headerItem: ((k0.q_2, l_2, Int) -> Unit)?,
  attachments: b0_2.() -> Unit,
  footerItem: ((k0.q_2, l_2, Int) -> Unit)?,
  composer: l_2,
  changed: Int,
  defaults: Int
) {
  var actualChanged = changed
  val startRestartGroup = composer.r(898096384)
  // Each bit of `defaults` marks a parameter that takes its default value
  val modifierDefault = defaults and 1
  var actualModifier = modifier
  // Each parameter owns a 3-bit slot in actualChanged: modifier bits 1–3 (mask 14), headerItem
  // bits 4–6 (112), attachments bits 7–9 (896) and footerItem bits 10–12 (7168). A defaulted
  // parameter sets its slot to 6, for example 6 shl 3 = 48 for headerItem. Otherwise, an empty
  // slot gets 4 when the check returns true and 2 when it returns false.
  if (modifierDefault != 0) {
    actualChanged = actualChanged or 6
  } else if ((changed and 14) == 0) {
    actualChanged = actualChanged or (if (startRestartGroup.Q(modifier)) 4 else 2)
  }

  val headerItemDefault = defaults and 2
  var actualHeaderItem = headerItem
  if (headerItemDefault != 0) {
    actualChanged = actualChanged or 48
  } else if ((changed and 112) == 0) {
    actualChanged = actualChanged or (if (startRestartGroup.m(headerItem)) 32 else 16)
  }

  // attachments only fills its slot here; no substitute value for it is assigned below.
  if ((defaults and 4) != 0) {
    actualChanged = actualChanged or 384
  } else if ((changed and 896) == 0) {
    actualChanged = actualChanged or (if (startRestartGroup.m(attachments)) 256 else 128)
  }

  val footerItemDefault = defaults and 8
  var actualFooterItem = footerItem
  if (footerItemDefault != 0) {
    actualChanged = actualChanged or 3072
  } else if ((changed and 7168) == 0) {
    actualChanged = actualChanged or (if (startRestartGroup.m(footerItem)) 2048 else 1024)
  }

  // 5851 keeps bit 0 plus the 2 and 8 bits of every slot, and 1170 = 2+16+128+1024 is the value 2
  // in all four slots. This branch therefore needs bit 0 clear, every slot at 2 rather than 4 or
  // 6, and u() returning true, and its locals keep the passed values.
  if ((actualChanged and 5851) == 1170 && startRestartGroup.u()) {
    startRestartGroup.B()
  } else {
    // Defaults are substituted only in this branch: h_2.k for modifier and null for header and
    // footer.
    if (modifierDefault != 0) {
      actualModifier = h_2.k
    }
    if (headerItemDefault != 0) {
      actualHeaderItem = null
    }
    if (footerItemDefault != 0) {
      actualFooterItem = null
    }
    if (n_2.O()) {
      n_2.Z(898096384, actualChanged, -1, "de.telbevex.android.app2.view.studio_ixvatra.widgets.DalnoZaGridLayout (DalnoZaGridLayout.kt:9)")
    }

    val fillMaxSizeModifier = y0_2.n(actualModifier, 0.0f, 1, null)
    val columns = k0.c_2.a_2(1)
    val spacing = 5f
    val horizontalArrangement = u2.h_2.j(spacing)
    // The value named horizontalArrangement (5f) is the second argument to l0_2.b next to 20f. The
    // arrangements themselves use 5f for the vertical one and 10f for the second one.
    val contentPadding = l0_2.b(u2.h_2.j(20f), horizontalArrangement)
    val arrangement = i0.c_2.a
    val verticalArrangement: i0.c_2.e_2 = arrangement.n(u2.h_2.j(spacing))
    val horizontalArrangement2: i0.c_2.e_2 = arrangement.n(u2.h_2.j(10f))
    startRestartGroup.e(1618982084)
    // The content lambda is rebuilt only when invalid is true or g() yields l_2.a.a(). Otherwise
    // the value from g() goes to the grid unchanged.
    val invalid = startRestartGroup.Q(actualHeaderItem) or startRestartGroup.Q(attachments) or startRestartGroup.Q(actualFooterItem)
    var rememberedValue = startRestartGroup.g()
    if (invalid || rememberedValue === l_2.a.a()) {
      // Copying into vals lets the null checks inside the lambda smart-cast, and it fixes the
      // values the lambda captures at build time.
      val header = actualHeaderItem
      val footer = actualFooterItem
      val dirty = actualChanged
      val gridContent: b0_2.() -> Unit = {
        // Header and footer each take a single full-width cell
        if (header != null) {
          a0_2.a(
            this,
            -1,
            { _: s_2 -> k0.d_2.a(e0_2.a(1)) },
            null,
            e1.c_2.c(752207785, true) { itemScope: k0.q_2, itemComposer: l_2, itemChanged: Int ->
              var itemDirty = itemChanged
              if ((itemChanged and 14) == 0) {
                itemDirty = itemDirty or (if (itemComposer.Q(itemScope)) 4 else 2)
              }
              // 91 keeps bits 0, 1, 3, 4 and 6. 18 (16+2) means both of the item's first two slots
              // show 2.
              if ((itemDirty and 91) == 18 && itemComposer.u()) {
                itemComposer.B()
              } else {
                if (n_2.O()) {
                  n_2.Z(752207785, itemDirty, -1, "de.telbevex.android.app2.view.studio_ixvatra.widgets.DalnoZaGridLayout.<anonymous>.<anonymous>.<anonymous> (DalnoZaGridLayout.kt:27)")
                }
                // The header's slot in the outer flags already sits at bits 4–6 (mask 112), so it
                // passes unshifted as the header's second slot.
                header(itemScope, itemComposer, (itemDirty and 14) or (dirty and 112))
                if (n_2.O()) {
                  n_2.Y()
                }
              }
            },
            4,
            null
          )
        }
        attachments(this)
        if (footer != null) {
          a0_2.a(
            this,
            -2,
            { _: s_2 -> k0.d_2.a(e0_2.a(1)) },
            null,
            e1.c_2.c(-413770528, true) { itemScope: k0.q_2, itemComposer: l_2, itemChanged: Int ->
              var itemDirty = itemChanged
              if ((itemChanged and 14) == 0) {
                itemDirty = itemDirty or (if (itemComposer.Q(itemScope)) 4 else 2)
              }
              if ((itemDirty and 91) == 18 && itemComposer.u()) {
                itemComposer.B()
              } else {
                if (n_2.O()) {
                  n_2.Z(-413770528, itemDirty, -1, "de.telbevex.android.app2.view.studio_ixvatra.widgets.DalnoZaGridLayout.<anonymous>.<anonymous>.<anonymous> (DalnoZaGridLayout.kt:38)")
                }
                // The footer's slot sits at bits 10–12, and shifting right by 6 moves it to bits
                // 4–6. For example, a defaulted footer's 3072 becomes 48.
                footer(itemScope, itemComposer, (itemDirty and 14) or ((dirty shr 6) and 112))
                if (n_2.O()) {
                  n_2.Y()
                }
              }
            },
            4,
            null
          )
        }
      }
      rememberedValue = gridContent
      startRestartGroup.I(rememberedValue)
    }

    startRestartGroup.M()
    k0.h_2.a(columns, fillMaxSizeModifier, null, contentPadding, false, verticalArrangement, horizontalArrangement2, null, false, rememberedValue as b0_2.() -> Unit, startRestartGroup, 1769472, 404)
    if (n_2.O()) {
      n_2.Y()
    }
  }

  // When z() returns non-null, the lambda it receives calls this function again. That call uses
  // the resolved modifier, header and footer, the same attachments and defaults, and changed with
  // bit 0 set, passed through k1_2.a.
  val endRestartGroup = startRestartGroup.z()
  if (endRestartGroup != null) {
    val restartModifier = actualModifier
    val restartHeaderItem = actualHeaderItem
    val restartFooterItem = actualFooterItem
    endRestartGroup.a { restartComposer: l_2, _: Int ->
      DalnoZaGridLayout(restartModifier, restartHeaderItem, attachments, restartFooterItem, restartComposer, k1_2.a(changed or 1), defaults)
    }
  }

}
