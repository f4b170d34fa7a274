package app.player

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.metadata.TrackMetadata
import app.player2.PlayerColors
import media.channel.Channel

/** How a channel tile or news button shows: not chosen, chosen (paused), or playing. */
enum class SelectionState { IDLE, SELECTED, PLAYING }

/**
 * Aliases so the news buttons reuse the tile selection states and NewsData.
 */
typealias NewsState = SelectionState
typealias NewsItemState = NewsData

/** One channel tile of the channel list. */
data class ChannelItemState(val channel: Channel, val state: SelectionState)

/**
 * What the channel list shows: the two news buttons ([liveVisible]: local news first), the
 * recently played channels and a tile for every channel.
 */
data class ScreenState(
    val local: NewsItemState,
    val world: NewsItemState,
    val liveVisible: Boolean,
    val channels: List<Channel>,
    val tiles: List<ChannelItemState>,
) {
    /**
     * These getters return the same fields under the names callers read.
     */
    val localNewsFirst: Boolean get() = liveVisible
    val localNews: NewsItemState get() = local
    val worldNews: NewsItemState get() = world
    val recentChannels: List<Channel> get() = channels
    val allChannels: List<ChannelItemState> get() = tiles
}

/** The channel the player has and the track metadata it shows (the player panel's MetadataState). */
typealias ChannelSelection = MetadataState

/** The volume slider: level 0..1, the number of steps between the ends, and whether it can be used. */
data class VolumeState(val volume: Float, val steps: Int, val isEnabled: Boolean) {
    companion object {
        val UNKNOWN = VolumeState(volume = 0f, steps = 0, isEnabled = false)

        /** A cast device's level (0..1) moved in steps of [step]. */
        fun fromDevice(level: Float, step: Float, showUi: Boolean) =
            VolumeState(level.coerceIn(0f, 1f), (1f / step).toInt() - 1, showUi)

        /** The music stream's level [current] of [max]. */
        fun fromStream(current: Int, max: Int, showUi: Boolean) =
            VolumeState(if (max > 0) current.toFloat() / max else 0f, (max - 1).coerceAtLeast(0), showUi)
    }
}

/** The player's colours before a cover gives its own. */
val defaultPlayerColorsStyle = PlayerColors(
    bgColor = Color(0xFF1F3A5F),
    bgColor2 = Color(0xFF152A45),
    bgColor3 = Color(0xFF0B1626),
    contentColor = Color.White,
    subtitleColor = Color(0xFFB0BEC5),
    isContentColorDark = true,
)

/**
 * The same colours as defaultPlayerColorsStyle, under an object-qualified name.
 */
object DefaultPlayerColors {
    val default: PlayerColors = defaultPlayerColorsStyle
}
