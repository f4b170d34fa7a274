/*
 * Fills a lazy list with one leading item rendered by RadioItemContent, then one item per sound.
 * Each sound item is drawn by SoundItemRenderer with its index, the selected sound and the playing
 * flag.
 */
package app.alarm

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal class AlarmListContent(
    private val sounds: List<SoundItem>,
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val flags: Int,
    private val selectedSound: SoundItem?,
    private val playing: Boolean,
    private val onSoundClick: (SoundItem) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val pl = p1
        pl.item { RadioItemContent(checked, onCheckedChange, flags)(this) }

        val list = sounds

        val listSize = list.size

        // Keys stay null, so items are identified by position; the content type is derived per
        // index through IndexKeyMapper.
        pl.items(
            count = listSize,

            key = null,

            contentType = IndexKeyMapper(NullKeySelector, list),

            itemContent = { SoundItemRenderer(list, selectedSound, playing, onSoundClick)(this, it) },
        )
    }
}
