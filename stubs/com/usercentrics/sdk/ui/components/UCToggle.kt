/*
 * Stand-in for the consent SDK's switch (com.usercentrics.sdk.ui.components.UCToggle): a switch
 * in the banner theme's toggle colours.
 */
package com.usercentrics.sdk.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import ui.theme.UCThemeData
import ui.theme.UCToggleTheme

class UCToggle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwitchCompat(context, attrs) {
    internal fun styleToggle(theme: UCThemeData) {
        val toggle = theme.toggleTheme ?: return
        val states = arrayOf(UCToggleTheme.EnabledCheckedStates, UCToggleTheme.EnabledUncheckedStates,
            UCToggleTheme.DisabledCheckedStates, UCToggleTheme.DisabledUncheckedStates)
        trackTintList = ColorStateList(states, intArrayOf(toggle.activeBackground, toggle.inactiveBackground, toggle.disabledBackground, toggle.disabledBackground))
        thumbTintList = ColorStateList(states, intArrayOf(toggle.activeIcon, toggle.inactiveIcon, toggle.disabledIcon, toggle.disabledIcon))
    }
}
