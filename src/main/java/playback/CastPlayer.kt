package playback

import t8.a3_2
import com.google.android.exoplayer2.ForwardingPlayer

/** The player of a cast device as the playback service holds it. */
class CastPlayer(private val castPlayer: y8.q_2) : ForwardingPlayer(castPlayer), a3_2 {
    /**
     * Passed straight to the wrapped cast player.
     */
    fun isCastSessionAvailable(): Boolean = castPlayer.isCastSessionAvailable()
}
