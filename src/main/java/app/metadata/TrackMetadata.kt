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

    companion object {
        /**
         * Shared placeholder with empty artist and track and every other field null.
         */
        val EMPTY: TrackMetadata = TrackMetadata(artist = "", track = "")
    }

} // end 'TrackMetadata'
