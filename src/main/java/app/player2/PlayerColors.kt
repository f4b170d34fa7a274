/*
 * Colors that PlayerColorsRepo derives from an image for the player, with bgColor1 and isDark
 * aliasing bgColor and isContentColorDark.
 */
package app.player2

import androidx.compose.ui.graphics.Color

data class PlayerColors(
    val bgColor: Color,
    val bgColor2: Color,
    val bgColor3: Color,
    val contentColor: Color,
    val subtitleColor: Color,
    val isContentColorDark: Boolean,
) {
    // The names the player panel uses.
    val bgColor1: Color get() = bgColor
    val isDark: Boolean get() = isContentColorDark
}
