/*
 * Renders the heading above the news buttons as a lazy list item. content calls f3_2.b with the
 * channels_news string, the constructor padding as horizontal dp, SectionHeaderColor and 13.sp. It
 * then adds a 10.dp spacer below the text.
 */
package radios

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.innomos.android.ams.R
import r0.f3_2
import theme.SectionHeaderColor

/** Header text above the news buttons. */
class ChannelsNewsHeader(
    private val padding: Float,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        content(itemScope, composer, changed)
    }

    fun content(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // This is the same skip test as the other headers: the body is skipped only when changed
        // masked with 0x51 equals 16 and the composer is skipping.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1216604429, changed, -1, "de.telbevex.android.app2.view.radios.RadioChannelListScreen.<anonymous>.<anonymous> (RadioScreen.kt:147)")
            }
            val modifier = Modifier
            f3_2.b(stringResource(R.string.channels_news, composer, 0), modifier.padding(horizontal = padding.dp), SectionHeaderColor, 13.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3504, 0, 131056)
            // The spacer comes after the text, so it separates the header from the next list item.
            // It is built from the plain Modifier, not the padded one, so it has no horizontal
            // padding.
            Spacer(modifier.height(10.dp), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
