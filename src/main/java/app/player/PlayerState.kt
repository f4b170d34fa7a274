package app.player

/**
 * Immutable snapshot of connection and playback flags; equality is by both values.
 */
data class PlayerState(
    val isConnected: Boolean,
    val isPlaying: Boolean,
) {
    /** The play button works once the player is connected. */
    val isEnabled: Boolean get() = isConnected
}
