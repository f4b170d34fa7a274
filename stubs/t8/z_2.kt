/*
 * Adapter: `t8.z_2` is ExoPlayer (served, exoplayer-core 2.19.1) and `z_2.b_2` its Builder:
 * b_2(context).f() builds the player. Members as the callers use them: Y setAudioAttributes,
 * O setHandleAudioBecomingNoisy.
 */
package t8

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes

interface z_2 : ExoPlayer, a3_2 {
    class b_2(private val context: Context) {
        /** build */
        fun f(): z_2 = Impl(ExoPlayer.Builder(context).build())
    }

    private class Impl(player: ExoPlayer) : z_2, ExoPlayer by player
}

/** setAudioAttributes */
fun ExoPlayer.Y(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) = setAudioAttributes(audioAttributes, handleAudioFocus)
/** setHandleAudioBecomingNoisy */
fun ExoPlayer.O(handle: Boolean) = setHandleAudioBecomingNoisy(handle)
