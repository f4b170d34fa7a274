package app.player

/** Texts of the player shared with other screens. */
object MetadataFormatter {
    /** "artist - track", or whichever part is not blank. */
    fun format(artist: String?, track: String?): String =
        listOf(artist, track).filterNot { it.isNullOrBlank() }.joinToString(" - ")
}
