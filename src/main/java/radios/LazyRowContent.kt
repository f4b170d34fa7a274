/*
 * Fills a LazyRow with the recent channels of the screen state. populateRow passes the channel
 * count to items, along with three index-based lambdas over the same list. Keys, content types and
 * row content therefore all read the same index.
 */
@file:Suppress("UNCHECKED_CAST")
package radios

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import media.channel.Channel
import app.player.ScreenState as RadioPlayerState
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

/** Adds the recently played channels to the row. */
class LazyRowContent(
    private val state: RadioPlayerState,
    private val onItemClick: (Channel) -> Unit,
    private val flags: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        populateRow(lazyRow)
    }

    fun populateRow(lazyRow: LazyListScope) {
        val channels: List<Channel> = state.recentChannels
        // Keys are channel ids. Lazy lists require unique keys, so recentChannels must not hold
        // two channels with the same id.
        val keyFunction = ItemKeyFunction
        val onClick = onItemClick
        val itemFlags = flags
        // Every item gets a null content type.
        val contentType = NullContentTypeLambda
        lazyRow.items(
            channels.size,
            if (keyFunction != null) ItemKeyIndexLambda(keyFunction, channels) else null,
            ItemContentTypeIndexLambda(contentType, channels),
            RadioItemRow(channels, onClick, itemFlags) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
