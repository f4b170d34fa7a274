/*
 * Consent layer placements, each mapped one-to-one onto the e1_2 constant of the same name.
 */
package consent.settings

import mi.e1_2

enum class LayerType {
  SHEET,
  FULL,
  POPUP_BOTTOM,
  POPUP_CENTER;

  fun toLayout(): e1_2 = when(this) {
    SHEET -> e1_2.SHEET
    FULL -> e1_2.FULL
    POPUP_BOTTOM -> e1_2.POPUP_BOTTOM
    POPUP_CENTER -> e1_2.POPUP_CENTER
  }
}
