package customization

import shading.ShadedColor
import shading.ShadedColorFactory

/**
 * The banner's look as the consent settings give it ("customization"; colours as hex strings),
 * with the defaults the banner uses where the settings give none.
 */
data class GeneralCustomization(
    val color: ColorCustomization = ColorCustomization(),
    val font: FontCustomization = FontCustomization(),
    val borderRadius: Int = 8,
) {
    /** The button colours (per action) the layer mappers style the buttons with. */
    val buttonTheme: ColorCustomization get() = color
}

/**
 * Colours are hex strings, and each default applies wherever the settings give no value.
 */
data class ColorCustomization(
    val text: String = "#303030",
    val layerBackgroundColor: String = "#FFFFFF",
    val layerBackgroundSecondaryColor: String = "#F5F5F5",
    val tabColor: String = "#303030",
    val linkColor: String = "#303030",
    val overlayColor: String = "#333333",
    val overlayOpacity: Double = 0.4,
    val tabsBorderColor: String = "#DDDDDD",
    val toggle: ToggleCustomization = ToggleCustomization(),
    val acceptAllButton: ButtonCustomization = ButtonCustomization(),
    val denyAllButton: ButtonCustomization = ButtonCustomization(),
    val manageButton: ButtonCustomization = ButtonCustomization(),
    val saveButton: ButtonCustomization = ButtonCustomization(),
    val okButton: ButtonCustomization = ButtonCustomization(),
) {
    /**
     * Each read builds a new ShadedColor from text, so it always follows the current text value.
     */
    val textColor: ShadedColor get() = ShadedColorFactory.create(text)
}

/**
 * Every button field starts from its own default instance, so giving one button other colours
 * leaves the rest unchanged.
 */
data class ButtonCustomization(val textColor: String = "#303030", val backgroundColor: String = "#EEEEEE", val cornerRadius: Int = 4)

data class FontCustomization(val fontSize: Float = 14f)

/**
 * By default only the track colours differ between states; the thumb is white in all three.
 */
data class ToggleCustomization(
    val activeBackground: String = "#54B983",
    val inactiveBackground: String = "#9E9E9E",
    val disabledBackground: String = "#DDDDDD",
    val activeIcon: String = "#FFFFFF",
    val inactiveIcon: String = "#FFFFFF",
    val disabledIcon: String = "#FFFFFF",
)
