/*
 * Pairs the platform's default regular and bold typefaces with sizes derived from the
 * customization's base font size. The typefaces are the same for every input.
 */
package ui.theme

import android.graphics.Typeface
import customization.FontCustomization
import style.FontSettings

internal data class UCFontTheme(
    val font: Typeface,
    val fontBold: Typeface,
    val sizes: UCFontSize
) {
    companion object {
        fun fromCustomization(font: FontCustomization, fontSettings: FontSettings?): UCFontTheme = UCFontTheme(
            font = Typeface.DEFAULT,
            fontBold = Typeface.DEFAULT_BOLD,
            sizes = UCFontSize.fromBaseSize(font.fontSize)
        )
    }
}
