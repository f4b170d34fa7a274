/*
 * Converts a player media item into a cast queue item for buffered playback. Metadata comes from
 * the current channel and a fixed cover image. The reverse conversion is delegated to a u helper.
 */
package app.cast2

import android.content.Context
import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.innomos.android.ams.R
import media.channel.Channel
import t8.a
import t8.f2_2
import t8.p
import t8.q
import wa.l_2
import wa.o_2
import y8.u
import y8.v_2

class CastMediaInfoProvider(
    val context: Context,
    val currentChannel: () -> Channel?,
): v_2 {

    private val mediaHelper = u()

    override fun a(mediaItem: f2_2): o_2 {
        val metadata = l_2(3);

        // When no channel is current, the title, artist and media id entries are skipped, but the
        // cover and stream are still set.
        currentChannel.invoke()?.let{ channel ->
            metadata.N("com.google.android.gms.cast.metadata.TITLE", channel.title);
            metadata.N("com.google.android.gms.cast.metadata.ARTIST", context.getString(R.string.app_name));
            metadata.N(mediaIdKey, mediaItem.p);
        }

        val coverURL = Uri.parse(context.getString(R.string.cover_URL_chromecast))
        metadata.l(hb.a_2(coverURL))

        // Requires mediaItem.q to be non-null; otherwise this throws a NullPointerException before
        // any MediaInfo is built.
        val streamURI = mediaItem.q!!.a.toString()

        val builder = MediaInfo.a_2(streamURI)
            .f(MediaInfo.STREAM_TYPE_BUFFERED)
            .b("audio/mpeg")

        mediaItem.q?.let {
            builder.c(it.a.toString())
        }
        builder.e(metadata)
        val mediaInfo = builder.a()

        return o_2.a_2(mediaInfo)
            .a()
    }

    override fun toMediaItem(mediaQueueItem: o_2): f2_2 = mediaHelper.toMediaItem(mediaQueueItem)

}
