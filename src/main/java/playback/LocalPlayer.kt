package playback

import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player
import t8.a3_2

/** The player of the local stream (the device's own ExoPlayer) as the playback service holds it. */
class LocalPlayer(player: Player) : ForwardingPlayer(player), a3_2
