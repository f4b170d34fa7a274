/*
 * Draws the help entry of a lazy list: an arrow item whose description template is filled in with
 * the app name, then a divider. invoke forwards to drawItem, which composes this content or skips
 * the group using the same changed-bit test as the other settings rows.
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

class HelpSectionItem(
    private val onClick: () -> Unit,
    private val outerChanged: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) =
        drawItem(item, composer, changed)

    fun drawItem(item: LazyItemScope, composer: Composer, changed: Int) {
        // changed = 0b10000 with a skipping composer skips; any other masked value, such as
        // 0b00001, composes.
        if (changed and 0b1010001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2086764226,
                    changed,
                    -1,
                    "de.telbevex.android.app2.view.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:188)",
                )
            }
            invokeComposable(composer, 0) {
                // The app name is read once and passed as the format argument of the description
                // template.
                val appName = stringResource(R.string.app_name)
                // onClick is handed to the arrow item unchanged, so a click runs the caller's
                // action directly.
                settingItemArrowForward(
                    title = stringResource(R.string.go_to_help_webpage),
                    description = stringResource(R.string.help_webpage_description_template, appName),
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
