/*
 * Pairs an optional channel with track metadata; initial() returns one shared empty value with no
 * channel.
 */
package app.player

import app.metadata.TrackMetadata
import media.channel.Channel

data class MetadataState(val channel: Channel?, val metadata: TrackMetadata) {
    companion object {
        val default = MetadataState(channel = null, metadata = TrackMetadata(title = "", null, null))

        fun initial(): MetadataState = default
    }
}
