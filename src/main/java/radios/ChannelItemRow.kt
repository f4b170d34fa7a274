/*
 * Composes one row of the full channel list for a lazy list index. content first works out which
 * inputs changed. It then takes the RadioPlayerItem at that index and looks up its TrackMetadata
 * by channel id. Both go to ChannelItem together with two flags derived from the item state and
 * the click callback.
 */
package radios

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import media.channel.Channel
import app.metadata.TrackMetadata
import app.player.SelectionState as PlayerState
import app.player.ChannelItemState as RadioPlayerItem
import app.compose.invokeComposable
import androidx.compose.ui.unit.dp

/** One channel of the full channel list with its track metadata. */
class ChannelItemRow(
    private val list: List<RadioPlayerItem>,
    private val metadata: Map<String, TrackMetadata>,
    private val padding: Float,
    private val onItemClick: (Channel) -> Unit,
    private val flags: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        content(itemScope, index, composer, changed)
    }

    fun content(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty: Int = changed
        // The composer is asked about itemScope only when the caller left these bits unset, adding
        // 4 if it changed or 2 if not. The 0x70 check does the same for index, adding 32 or 16.
        if ((changed and 0xE) == 0) {
            dirty = changed or (if (composer.changed(itemScope)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Example: changed 0 with both inputs unchanged gives dirty 18. 18 masked with 0x2DB is
        // 18, not 0x92, so the row recomposes. Skipping needs the caller to have set bit 0x80 as
        // well.
        if ((dirty and 0x2DB) != 0x92 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)",
                )
            }
            val playerItem: RadioPlayerItem = list[index]
            // A channel id with no entry in metadata yields null, and that null is passed on to
            // ChannelItem.
            val trackMetadata: TrackMetadata? = metadata[playerItem.channel.id]
            // The item counts as active whenever its state is not IDLE, and as playing only when
            // it is PLAYING.
            invokeComposable(composer, 0) { ChannelItem(padding.dp, playerItem.channel, trackMetadata, playerItem.state != PlayerState.IDLE, playerItem.state == PlayerState.PLAYING, onItemClick) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
