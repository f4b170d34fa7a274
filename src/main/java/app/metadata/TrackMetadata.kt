package app.metadata

import java.io.Serializable

/**
 * Serializable track description. Fields other than artist and track default to null.
 */
data class TrackMetadata(
        val mediaId: String? = null,
        val artist: String?,
        val track: String?,
        val cover: String? = null,
        val coverLarge: String? = null,
        val url: String? = null,
        val genre: String? = null,
        val collection: String? = null) : Serializable {

    // The names other parts of the app use for these fields.
    val id: String? get() = mediaId
    val channelId: String? get() = mediaId
    val title: String? get() = track
    val coverSmall: String? get() = cover
    val albumArtUrl: String? get() = coverLarge
    val largeArtUri: String? get() = coverLarge
    val album: String? get() = collection

    companion object {
        /**
         * Shared placeholder with empty artist and track and every other field null.
         */
        val EMPTY: TrackMetadata = TrackMetadata(artist = "", track = "")
    }

} // end 'TrackMetadata'

/** The player panel's form. */
fun TrackMetadata(
    title: String?,
    artist: String?,
    coverSmall: String? = null,
    coverLarge: String? = null,
    genre: String? = null,
    albumName: String? = null,
) = TrackMetadata(artist = artist, track = title, cover = coverSmall, coverLarge = coverLarge, genre = genre, collection = albumName)

/** The service's live placeholder: a broadcast name and a track name. */
fun TrackMetadata(broadcastName: String?, trackName: String?) = TrackMetadata(artist = broadcastName, track = trackName)
