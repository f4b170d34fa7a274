/*
 * Builds the UI color palette by preferring values from an optional GeneralStyleSettings and
 * falling back to parsed ColorCustomization colors. The four text shades all come from one shaded
 * color, so a style text color replaces all of them together.
 */
package ui.theme

import colors.ColorUtils
import customization.ColorCustomization
import shading.ShadedColorFactory
import app.ui.firstlayer.GeneralStyleSettings

internal data class UCColorPalette(
    val text100: Int?,
    val text80: Int?,
    val text16: Int?,
    val text2: Int?,
    val layerBackgroundColor: Int?,
    val layerBackgroundSecondaryColor: Int?,
    val selectedTabColor: Int?,
    val linkColor: Int?,
    val overlayColor: Int?,
    val tabsBorderColor: Int,
) {
    companion object {
        fun fromCustomization(
            customizationColor: ColorCustomization,
            generalStyleSettings: GeneralStyleSettings?
        ): UCColorPalette {
            // The style textColor is a number that is turned to Int, formatted, then expanded into
            // shades. When the settings or their textColor are null, the customization's shaded
            // text color is used instead.
            val textColor = generalStyleSettings?.textColor?.let {
                ShadedColorFactory.create(ColorUtils.formatColor(it.toInt()))
            } ?: customizationColor.textColor

            return UCColorPalette(
                text100 = ColorUtils.parseColor(textColor.a()),
                text80 = ColorUtils.parseColor(textColor.d()),
                text16 = ColorUtils.parseColor(textColor.b()),
                text2 = ColorUtils.parseColor(textColor.c()),
                layerBackgroundColor = generalStyleSettings?.layerBackgroundColor
                    ?: ColorUtils.parseColor(customizationColor.layerBackgroundColor),
                layerBackgroundSecondaryColor = generalStyleSettings?.layerBackgroundSecondaryColor
                    ?: ColorUtils.parseColor(customizationColor.layerBackgroundSecondaryColor),
                selectedTabColor = generalStyleSettings?.tabColor
                    ?: ColorUtils.parseColor(customizationColor.tabColor),
                linkColor = generalStyleSettings?.linkColor ?: ColorUtils.parseColor(customizationColor.linkColor),
                overlayColor = ColorUtils.parseColor(
                    ColorUtils.applyOpacity(customizationColor.overlayColor, customizationColor.overlayOpacity)
                ),
                tabsBorderColor = generalStyleSettings?.bordersColor
                    ?: ColorUtils.parseColor(customizationColor.tabsBorderColor)!!
            )
        }
    }
}
