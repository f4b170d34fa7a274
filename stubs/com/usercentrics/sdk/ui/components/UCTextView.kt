/*
 * Stand-in for the consent SDK's text view (com.usercentrics.sdk.ui.components.UCTextView):
 * p(theme) gives it the banner theme's text colour, font and size.
 */
package com.usercentrics.sdk.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ui.theme.UCThemeData

class UCTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    internal fun p(theme: UCThemeData) {
        theme.colorPalette.text100?.let { setTextColor(it) }
        typeface = theme.fonts.font
        textSize = theme.fonts.sizes.body
    }
}
