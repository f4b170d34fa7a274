/*
 * Renders the recently played heading as a lazy list item. invoke forwards to content, which
 * either skips the group or calls f3_2.b once. That call gets the channels_recently_played string,
 * the constructor padding as horizontal dp, SectionHeaderColor and 13.sp.
 */
package radios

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

/** Header text above the recently played channels. */
class RecentlyPlayedHeader(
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
        // Worked case: changed 16 on a skipping composer gives 16 after masking with 0x51, so the
        // header is skipped. Changed 0 or 17 gives 0 or 17, so it is recomposed.
        if (((changed and 0x51) != 16) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    55135634,
                    changed,
                    -1,
                    "de.telbevex.android.app2.view.radios.RadioChannelListScreen.<anonymous>.<anonymous> (RadioScreen.kt:188)",
                )
            }
            // Unlike the news header, no spacer follows the text here.
            f3_2.b(
                stringResource(R.string.channels_recently_played, composer, 0),
                Modifier.padding(horizontal = padding.dp),
                SectionHeaderColor,
                13.sp,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3504,
                0,
                131056,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipped, the header from the previous composition stays as it was.
            composer.skipToGroupEnd()
        }
    }
}
