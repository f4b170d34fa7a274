/*
 * Resolves the six toggle colors (background and icon for the active, inactive and disabled
 * states). Each color is taken from style settings when present and is otherwise parsed from the
 * customization. The companion also exposes Android state sets for matching those states.
 */
package ui.theme

import colors.ColorUtils
import customization.ToggleCustomization
import style.ToggleStyleSettings

internal data class UCToggleTheme(
    val activeBackground: Int,
    val inactiveBackground: Int,
    val disabledBackground: Int,
    val activeIcon: Int,
    val inactiveIcon: Int,
    val disabledIcon: Int,
) {
    companion object {
        /**
         * A negative attribute id matches a view that lacks that state, so this set means disabled
         * and unchecked.
         */
        val DisabledUncheckedStates: IntArray =
            intArrayOf(-android.R.attr.state_enabled, -android.R.attr.state_checked)
        val DisabledCheckedStates: IntArray =
            intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked)
        val EnabledCheckedStates: IntArray =
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked)
        val EnabledUncheckedStates: IntArray =
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked)

        fun fromCustomization(
            toggleCustomizationColor: ToggleCustomization,
            toggleStyleSettings: ToggleStyleSettings?
        ): UCToggleTheme? = runCatching {
            UCToggleTheme(
                activeBackground = toggleStyleSettings?.activeBackground ?: ColorUtils.parseColor(
                    toggleCustomizationColor.activeBackground
                )!!,
                inactiveBackground = toggleStyleSettings?.inactiveBackground ?: ColorUtils.parseColor(
                    toggleCustomizationColor.inactiveBackground
                )!!,
                disabledBackground = toggleStyleSettings?.disabledBackground ?: ColorUtils.parseColor(
                    toggleCustomizationColor.disabledBackground
                )!!,
                activeIcon = toggleStyleSettings?.activeIcon ?: ColorUtils.parseColor(
                    toggleCustomizationColor.activeIcon
                )!!,
                inactiveIcon = toggleStyleSettings?.inactiveIcon ?: ColorUtils.parseColor(
                    toggleCustomizationColor.inactiveIcon
                )!!,
                disabledIcon = toggleStyleSettings?.disabledIcon ?: ColorUtils.parseColor(
                    toggleCustomizationColor.disabledIcon
                )!!
            )
        }.getOrNull()
    }
}
