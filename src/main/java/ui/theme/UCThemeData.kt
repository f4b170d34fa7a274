/*
 * Assembles the complete UI theme from a GeneralCustomization. It passes the optional
 * GeneralStyleSettings down so each color, font and toggle part can prefer style values over
 * customization ones. The banner corner radius is copied directly from the customization's border
 * radius.
 */
package ui.theme

import customization.GeneralCustomization
import app.ui.firstlayer.GeneralStyleSettings

internal data class UCThemeData(
    val colorPalette: UCColorPalette,
    val fonts: UCFontTheme,
    val toggleTheme: UCToggleTheme?,
    val buttonTheme: UCButtonTheme,
    val bannerCornerRadius: Int
) {
    companion object {
        fun fromCustomization(
            customization: GeneralCustomization,
            generalStyleSettings: GeneralStyleSettings?
        ): UCThemeData = UCThemeData(
            colorPalette = UCColorPalette.fromCustomization(
                customizationColor = customization.color,
                generalStyleSettings = generalStyleSettings
            ),
            fonts = UCFontTheme.fromCustomization(
                font = customization.font,
                fontSettings = generalStyleSettings?.font
            ),
            toggleTheme = UCToggleTheme.fromCustomization(
                toggleCustomizationColor = customization.color.toggle,
                toggleStyleSettings = generalStyleSettings?.toggleStyleSettings
            ),
            buttonTheme = UCButtonTheme.fromCustomization(
                customization = customization.color
            ),
            bannerCornerRadius = customization.borderRadius
        )
    }
}
