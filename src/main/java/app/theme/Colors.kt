package app.theme

import androidx.compose.ui.graphics.Color
import theme.DarkTextColor
import theme.LightBackgroundColor
import theme.PrimaryColor

// The app's named colours (package app.theme), as the screens use them.
val seaGreen = PrimaryColor
val BoulderColor = Color(0xFF7A7A7A)
val TabHeaderBackground = Color.White
/**
 * Several text colours share DarkTextColor, so changing it changes all of them.
 */
val TabHeaderContent = DarkTextColor
val HeaderBackground = Color.White
val HeaderContent = DarkTextColor
val ToolbarBackgroundColor = LightBackgroundColor
val ToolbarContentColor = DarkTextColor
val SpinnerIconTint = DarkTextColor
val FrameBorder = Color(0xFFCCCCCC)
val IconTintColor = Color.White
val ButtonBackgroundColor = DarkTextColor
val ButtonDisabledColor = Color(0xFF999999)
/**
 * PrimaryColor again, the same as seaGreen and the active tab colour.
 */
val DistanceTextColor = PrimaryColor
val PlayerContentColor = Color.White
val QualityButtonColor = Color.White
val DeviceConnectedColor = Color(0xFFB9F6CA)
val PopupLightBackground = Color(0xFF1E4D36) // dark green: the alert screen's texts and buttons are white
val ParkingFreeColor = Color(0xFF2E7D32)
val ParkingAlmostFullColor = Color(0xFFF9A825)
val ParkingFullColor = Color(0xFFC62828)

/** Plain colours by name. */
object Palette {
    val White = Color.White
}

/** The colour of the active tab. */
object ColorPalette {
    /**
     * Returns PrimaryColor, so the active tab follows the primary colour rather than a colour of
     * its own.
     */
    fun active(): Color = PrimaryColor
}
