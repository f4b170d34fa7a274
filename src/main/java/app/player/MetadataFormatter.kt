package app.player

import androidx.compose.ui.unit.Dp

/** Texts of the player shared with other screens. */
object MetadataFormatter {
    /** "artist - track", or whichever part is not blank. */
    fun format(artist: String?, track: String?): String =
        listOf(artist, track).filterNot { it.isNullOrBlank() }.joinToString(" - ")

    /** The height of the collapsed player panel (PanelHeight) that screens leave free above the tab bar. */
    fun playerBarHeight(): Dp = PanelHeight
}
