/*
 * Adapter: `t8.a3_2` is ExoPlayer's Player (served, exoplayer-common 2.19.1), as the decompiled
 * callers name it and its members. The callers' player types implement it (see playback.LocalPlayer,
 * t8.z_2); d_2 is Player.Listener and c_2 Player.Events under their letters.
 */
package t8

import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

interface a3_2 : Player {
    /** Player.Listener: X onPlayerStateChanged, b0 onPlayerError, o0 onEvents, p0 onIsPlayingChanged. */
    interface d_2 : Player.Listener {
        fun X(playWhenReady: Boolean, playbackState: Int) {}
        fun b0(error: w2_2) {}
        fun o0(player: a3_2, events: c_2) {}
        fun p0(isPlaying: Boolean) {}

        @Deprecated("Deprecated in ExoPlayer") @Suppress("DEPRECATION")
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = X(playWhenReady, playbackState)
        override fun onPlayerError(error: PlaybackException) = b0(error)
        override fun onIsPlayingChanged(isPlaying: Boolean) = p0(isPlaying)
        /**
         * Unlike in ExoPlayer, o0 may not get the player listened to: a non-a3_2 one, such as a
         * z_2's inner ExoPlayer, arrives in a new wrapper.
         */
        override fun onEvents(player: Player, events: Player.Events) =
            o0(player as? a3_2 ?: Wrapped(player), c_2(events))
    }

    /** Player.Events: a contains. */
    class c_2(private val events: Player.Events) {
        fun a(event: Int): Boolean = events.contains(event)
    }

    private class Wrapped(player: Player) : ForwardingPlayer(player), a3_2
}

/** addListener */
fun Player.e0(listener: Player.Listener) = addListener(listener)
/** removeListener */
fun Player.S(listener: Player.Listener) = removeListener(listener)
/** setPlayWhenReady */
fun Player.A(playWhenReady: Boolean) = setPlayWhenReady(playWhenReady)
/** setMediaItems */
fun Player.b0(items: List<MediaItem>) = setMediaItems(items)
/** prepare */
fun Player.l() = prepare()
/** clearMediaItems */
fun Player.n() = clearMediaItems()
/** getPlaybackState */
fun Player.h(): Int = playbackState
/** getPlayWhenReady */
fun Player.m(): Boolean = playWhenReady
/** release */
fun Player.a() = release()
/** getCurrentMediaItem */
fun Player.o(): MediaItem? = currentMediaItem
/** getMediaMetadata */
fun Player.a0(): MediaMetadata = mediaMetadata
/** isPlayingAd */
fun Player.K(): Boolean = isPlayingAd

/** MediaMetadata fields: p title, q artist, u albumTitle, v albumArtist, T station. */
val MediaMetadata.p: CharSequence? get() = title
val MediaMetadata.q: CharSequence? get() = artist
val MediaMetadata.u: CharSequence? get() = albumTitle
val MediaMetadata.v: CharSequence? get() = albumArtist
val MediaMetadata.T: CharSequence? get() = station

/** getCurrentPosition */
fun Player.c(): Long = currentPosition
/** setRepeatMode */
fun Player.t(repeatMode: Int) = setRepeatMode(repeatMode)
/** setMediaItem */
fun Player.F(item: MediaItem) = setMediaItem(item)
/** pause */
fun Player.f() = pause()
/** seekTo(positionMs) */
fun Player.D(positionMs: Long) = seekTo(positionMs)
/** play */
fun Player.j() = play()
