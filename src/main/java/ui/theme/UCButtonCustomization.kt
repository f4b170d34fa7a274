/*
 * Holds one button's parsed text and background colors, either of which may be null, and its
 * corner radius copied unchanged from a ButtonCustomization.
 */
package ui.theme

import colors.ColorUtils
import customization.ButtonCustomization

internal data class UCButtonCustomization(
    val text: Int?,
    val background: Int?,
    val cornerRadius: Int,
) {
    companion object {
        fun fromCustomization(customization: ButtonCustomization): UCButtonCustomization = UCButtonCustomization(
            text = ColorUtils.parseColor(customization.textColor),
            background = ColorUtils.parseColor(customization.backgroundColor),
            cornerRadius = customization.cornerRadius
        )
    }
}
