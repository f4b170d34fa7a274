/*
 * Pairs a button type with optional font, text size, colors, corner radius and capitalization, all
 * null by default.
 */
package app.ui.firstlayer

import android.graphics.Typeface

data class ButtonSettings(
    val type: ButtonType,
    val font: Typeface? = null,
    val textSizeInSp: Float? = null,
    val textColor: Int? = null,
    val backgroundColor: Int? = null,
    val cornerRadius: Int? = null,
    val isAllCaps: Boolean? = null,
)
