package de.telbevex.android.media.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parses the metadata off the main thread and publishes it on the current channel.
 */
class PlayerEventsCoroutine(
    private val streamUrl: String,
    private val service: RadioPlaybackService
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Parsing runs on the IO dispatcher; a null result skips the whole update.
        withContext(Dispatchers.IO) { service.metadataProcessor.parseTrackMetadata(streamUrl) }?.let { metadata ->
            //
            // grab data
            //
            if (streamUrl.isNotBlank()) {
                //
                // did we have any metadata ?
                //
                val artist = metadata.artist
                val track = metadata.track
                val channel = service.currentChannel
                // Only when artist and track are both null or blank is the result treated as no
                // song.
                if (artist.isNullOrBlank() && track.isNullOrBlank()) {
                    //
                    // we did not parse metadata - fall back to the default metadata, keeping the cover
                    //
                    val noSongMetadata = service.defaultNoSongMetadata
                    // The default no-song metadata is used, but the freshly parsed cover is kept.
                    channel.updateMetadata(noSongMetadata.copy(cover = metadata.cover))
                } else {
                    //
                    // we got metadata
                    //
                    channel.updateMetadata(metadata)
                }
                // Runs after either branch, once the channel holds the new metadata.
                service.mediaSessionConnector.E()
            }
        }
    }
}
