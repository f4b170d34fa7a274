package theme

import androidx.compose.ui.graphics.Color

// The app's named colours (package theme), as the screens use them.
val SheetBackgroundColor = Color.White
val HeaderTextColor = DarkTextColor
val HeaderBackgroundColor = Color.White
val HeaderContentColor = DarkTextColor
val SectionHeaderColor = Color(0xFF7A7A7A)
val PlaceholderBackgroundColor = LightBackgroundColor
val ArrowIconColor = Color(0xFF999999)
val SubtitleTextColor = Color(0xFF7A7A7A)
val TextColor = DarkTextColor
val ActiveTextColor = PrimaryColor
val InactiveTextColor = DarkTextColor
val AccentColor = PrimaryColor
/**
 * The same dark grey as the text, with alpha 0xE6, about 90 % opaque.
 */
val ToastBackgroundColor = Color(0xE6303030)
val requiredColor = Color(0xFFD32F2F)
val RequiredNoteColor = Color(0xFFD32F2F)
val progressBarColor = PrimaryColor
val PlaybackProgressColor = PrimaryColor
val DeleteIconColor = Color(0xFFD32F2F)

/** Colours picked by role. */
object AppColors {
    // Icons and labels share the dark text colour.
    fun iconTint(): Color = DarkTextColor
    fun labelColor(): Color = DarkTextColor
}

/** Colours of drawn frames, as their Long (the alarm editor's time picker). */
object ThemeColors {
    /**
     * Color.value is a ULong; toLong keeps its bits, so the packed colour passes through
     * unchanged.
     */
    fun frameColor(): Long = PrimaryColor.value.toLong()
}
