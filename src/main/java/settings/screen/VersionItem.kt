/*
 * Draws the version line of a lazy list: a spacer, the version formatted into a template in small
 * body text, and another spacer. invoke forwards to drawItem, which composes this content or skips
 * the group. Unlike the other rows, it takes no callback and draws no divider.
 */
package settings.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.compose.invokeComposable
import com.innomos.android.ams.R

class VersionItem(
    private val version: String,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) =
        drawItem(item, composer, changed)

    fun drawItem(item: LazyItemScope, composer: Composer, changed: Int) {
        // With a skipping composer, changed = 0b10000 skips; 0b10001, or any value on a
        // non-skipping composer, composes.
        if (changed and 0b1010001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    343706785,
                    changed,
                    -1,
                    "de.telbevex.android.app2.view.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:197)",
                )
            }
            // Versionsnummer
            val minMargin = 20.dp
            // minMargin (20 dp) sets the height of both spacers and the start padding, while
            // maxMargin (10 dp) sets only the end padding.
            val maxMargin = 10.dp
            invokeComposable(composer, 0) {
                Spacer(modifier = Modifier.height(minMargin))
                // version is inserted as the format argument of version_template, and the style
                // comes from the current MaterialTheme typography.
                Text(
                    text = stringResource(R.string.version_template, version),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = minMargin, end = maxMargin),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(modifier = Modifier.height(minMargin))
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
