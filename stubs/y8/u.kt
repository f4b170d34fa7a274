/*
 * Stand-in for ExoPlayer's cast extension DefaultMediaItemConverter (obfuscated `y8.u`;
 * extension-cast is not served): a plain two-way mapping between a MediaItem and a cast queue item
 * through the stream URI, its MIME type and the title/artist metadata.
 */
package y8

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.gms.cast.MediaInfo
import wa.l_2
import wa.o_2

class u : v_2 {
    override fun a(mediaItem: MediaItem): o_2 {
        val config = requireNotNull(mediaItem.localConfiguration) { "a cast item needs a URI" }
        val metadata = l_2(l_2.MEDIA_TYPE_MUSIC_TRACK)
        mediaItem.mediaMetadata.title?.let { metadata.N(l_2.KEY_TITLE, it.toString()) }
        mediaItem.mediaMetadata.artist?.let { metadata.N(l_2.KEY_ARTIST, it.toString()) }
        val info = MediaInfo.a_2(config.uri.toString()).c(config.uri.toString()).e(metadata)
        // A missing MIME type is allowed here; the real converter rejects it.
        config.mimeType?.let { info.b(it) }
        return o_2.a_2(info.a()).a()
    }

    override fun toMediaItem(mediaQueueItem: o_2): MediaItem {
        val info = mediaQueueItem.mediaInfo
        val metadata = MediaMetadata.Builder()
            .setTitle(info.metadata?.getString(l_2.KEY_TITLE))
            .setArtist(info.metadata?.getString(l_2.KEY_ARTIST))
            .build()
        return MediaItem.Builder()
            .setUri(info.contentUrl ?: info.contentId)
            .setMimeType(info.contentType)
            .setMediaMetadata(metadata)
            .build()
    }
}
