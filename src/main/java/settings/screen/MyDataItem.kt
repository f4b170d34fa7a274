/*
 * Draws the my data entry of a lazy list as an arrow item followed by a divider, using the given
 * text as its description. drawItem, reached through invoke, composes this or skips the group
 * depending on the changed bits and the composer.
 */
package settings.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import app.compose.invokeComposable
import com.innomos.android.ams.R

class MyDataItem(
    private val text: String,
    private val onClick: () -> Unit,
    private val outerChanged: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) =
        drawItem(item, composer, changed)

    fun drawItem(item: LazyItemScope, composer: Composer, changed: Int) {
        // For example, changed = 0b10001 masks to 0b10001, not 0b10000, so the entry composes.
        if (changed and 0b1010001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1426988480,
                    changed,
                    -1,
                    "de.telbevex.android.app2.view.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:102)"
                )
            }
            invokeComposable(composer, 0) {
                // A text that is empty or only whitespace is replaced by the placeholder resource;
                // any other text is shown as it is.
                settingItemArrowForward(
                    description = text
                        .ifBlank { stringResource(R.string.my_data_description_placeholder) },
                    title = stringResource(R.string.my_data),
                    onClick = onClick,
                )
                settingsDividerForward()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
