/*
 * Adapter: `z8.a_2` is ExoPlayer's MediaSessionConnector (served, extension-mediasession 2.19.1):
 * K setPlaybackPreparer, J setMediaMetadataProvider, L setPlayer, E invalidateMediaSessionMetadata.
 * `a_2.i_2` is its PlaybackPreparer: b onPrepare, d onPrepareFromMediaId, e onPrepareFromUri,
 * a onPrepareFromSearch, c getSupportedPrepareActions, f onCommand.
 */
package z8

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import t8.a3_2

/**
 * Wraps ExoPlayer's MediaSessionConnector for the given session and forwards each lettered call to
 * it; i_2 sends every PlaybackPreparer callback to its lettered method, handing f a
 * ForwardingPlayer wrapper when the player is not an a3_2.
 */
class a_2(mediaSession: MediaSessionCompat) {
    val connector = MediaSessionConnector(mediaSession)

    fun K(preparer: i_2?) = connector.setPlaybackPreparer(preparer)
    fun J(provider: (Player) -> MediaMetadataCompat) = connector.setMediaMetadataProvider { provider(it) }
    fun L(player: Player?) = connector.setPlayer(player)
    fun E() = connector.invalidateMediaSessionMetadata()

    interface i_2 : MediaSessionConnector.PlaybackPreparer {
        fun b(playWhenReady: Boolean)
        fun d(mediaId: String, playWhenReady: Boolean, extras: Bundle?)
        fun e(uri: Uri, playWhenReady: Boolean, extras: Bundle?)
        fun a(query: String, playWhenReady: Boolean, extras: Bundle?)
        fun c(): Long
        fun f(player: a3_2, command: String, extras: Bundle?, cb: ResultReceiver?): Boolean

        override fun onPrepare(playWhenReady: Boolean) = b(playWhenReady)
        override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) = d(mediaId, playWhenReady, extras)
        override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) = e(uri, playWhenReady, extras)
        override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) = a(query, playWhenReady, extras)
        override fun getSupportedPrepareActions(): Long = c()
        override fun onCommand(player: Player, command: String, extras: Bundle?, cb: ResultReceiver?): Boolean =
            f(player as? a3_2 ?: object : ForwardingPlayer(player), a3_2 {}, command, extras, cb)
    }
}
