/*
 * Composes one recently played channel inside the horizontal row for a lazy index. content works
 * out which inputs changed, then gives the channel at that index to RecentItem. RecentItem also
 * gets an animated-placement modifier and the click callback. A 10.dp spacer follows the item.
 */
package radios

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import media.channel.Channel
import app.compose.invokeComposable

/** One recently played channel in the row, followed by a gap. */
@OptIn(ExperimentalFoundationApi::class)
class RadioItemRow(
    private val list: List<Channel>,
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
        // itemScope and index are compared with the composer only when the caller left their bits
        // unset. This adds 4 or 2 and then 32 or 16, as in the channel list rows.
        if ((changed and 0xE) == 0) {
            dirty = changed or (if (composer.changed(itemScope)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // As in the channel list rows, skipping needs dirty masked with 0x2DB to equal 0x92 on a
        // skipping composer. With changed 0, dirty is at most 36, so the item recomposes.
        if ((dirty and 0x2DB) != 0x92 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)",
                )
            }
            val item: Channel = list[index]
            val modifier: Modifier = Modifier
            // animateItemPlacement is called in the item scope, so an item moving between indices
            // is animated. This relies on the id keys set in LazyRowContent.
            invokeComposable(composer, 0) { RecentItem(with(itemScope) { modifier.animateItemPlacement() }, item, onItemClick) }
            // The spacer follows every item, the last one included, so each channel has a 10.dp
            // gap after it.
            Spacer(modifier.width(10.dp), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
