/*
 * Groups the styles of the five buttons (accept all, deny all, manage, save and ok). Each is
 * converted from the matching button entry of one ColorCustomization by
 * UCButtonCustomization.fromCustomization.
 */
package ui.theme

import customization.ColorCustomization

internal data class UCButtonTheme(
    val acceptAll: UCButtonCustomization,
    val denyAll: UCButtonCustomization,
    val manage: UCButtonCustomization,
    val save: UCButtonCustomization,
    val ok: UCButtonCustomization,
) {
    companion object {
        /**
         * There is no fallback here, so a null parsed color stays null in that button's style.
         */
        fun fromCustomization(customization: ColorCustomization): UCButtonTheme = UCButtonTheme(
            acceptAll = UCButtonCustomization.fromCustomization(customization.acceptAllButton),
            denyAll = UCButtonCustomization.fromCustomization(customization.denyAllButton),
            manage = UCButtonCustomization.fromCustomization(customization.manageButton),
            save = UCButtonCustomization.fromCustomization(customization.saveButton),
            ok = UCButtonCustomization.fromCustomization(customization.okButton),
        )
    }
}
