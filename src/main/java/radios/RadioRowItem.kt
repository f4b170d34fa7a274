/*
 * Emits the recently played section as one lazy list item. content places a LazyRow whose content
 * is a LazyRowContent built from the screen state and the click callback. The row is padded
 * horizontally by the constructor value, and a 10.dp spacer follows it.
 */
package radios

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import media.channel.Channel
import app.player.ScreenState as RadioPlayerState

/** Horizontal row of recently played channels. */
class RadioRowItem(
    private val padding: Float,
    private val state: RadioPlayerState,
    private val onItemClick: (Channel) -> Unit,
    private val flags: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        content(itemScope, composer, changed)
    }

    fun content(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // The body is skipped only when changed masked with 0x51 equals 16 and the composer is
        // skipping.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    186366587,
                    changed,
                    -1,
                    "de.telbevex.android.app2.view.radios.RadioChannelListScreen.<anonymous>.<anonymous> (RadioScreen.kt:196)",
                )
            }
            // The padding is given as PaddingValues, so it pads the row's content. A new
            // LazyRowContent is built on each pass through this body, reading the current state.
            // The other arguments are null or false.
            LazyRow(
                null,
                null,
                PaddingValues(horizontal = padding.dp),
                false,
                null,
                null,
                null,
                false,
                LazyRowContent(state, onItemClick, flags),
                composer,
                384,
                251,
            )
            // The spacer is outside the LazyRow and adds 10.dp below it.
            Spacer(Modifier.height(10.dp), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
