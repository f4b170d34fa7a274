package app.ui.firstlayer

import android.graphics.Bitmap
import android.graphics.Typeface

/**
 * How the app styles the banner: general look, first layer, second layer; language null = the
 * settings' language.
 */
data class ConsentConfig(
    val generalStyle: GeneralStyleSettings? = null,
    val firstLayerStyle: FirstLayerStyleSettings? = null,
    val layerConfig: LayerConfig? = null,
    val texts: LayerTexts? = null,
    val language: String? = null,
)

/**
 * Both aliases name the same type, so settings passed under any of the three names are one
 * ConsentConfig.
 */
typealias UiSettings = ConsentConfig
typealias FirstLayerSettings = ConsentConfig

/** Second layer: its button rows; skipFirstLayer = closing it ends the banner (close button shown). */
data class LayerConfig(val firstForRepeat: ButtonLayout? = null, val skipFirstLayer: Boolean = false)

/** Texts the app sets in place of the settings' ones. */
data class LayerTexts(val title: String? = null, val message: String? = null)

/**
 * Every field is optional, so a style object can set only the parts it changes.
 */
data class TitleText(val textColor: Int? = null, val textSizeInSp: Float? = null)
data class MessageText(val textColor: Int? = null, val linkColor: Int? = null, val textSizeInSp: Float? = null)
data class LogoImage(val bitmap: Bitmap)
enum class LogoAlignment { START, CENTER, END }
data class ToolbarStyle(val font: Typeface? = null, val fontSizeInSp: Float? = null)

/** Switch colours: track (background) and thumb (icon) when on, off and disabled. */
data class ToggleStyleSettings(
    val activeBackground: Int? = null,
    val inactiveBackground: Int? = null,
    val disabledBackground: Int? = null,
    val activeIcon: Int? = null,
    val inactiveIcon: Int? = null,
    val disabledIcon: Int? = null,
)
