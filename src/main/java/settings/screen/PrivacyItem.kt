/*
 * Draws the privacy statement entry of a lazy list as an arrow item with a fixed title and
 * description from resources, followed by a divider. invoke forwards to drawItem, which composes
 * the entry or skips it.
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

class PrivacyItem(
    private val onClick: () -> Unit,
    private val outerChanged: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) =
        drawItem(item, composer, changed)

    fun drawItem(item: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only when the masked changed bits equal 0b10000 and the composer is skipping;
        // 0b1000000 masks to 0b1000000 and so composes.
        if (changed and 0b1010001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    469059398,
                    changed,
                    -1,
                    "de.telbevex.android.app2.view.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:151)"
                )
            }
            invokeComposable(composer, 0) {
                // onClick is the only caller input the composed content uses; both texts come from
                // resources.
                settingItemArrowForward(
                    title = stringResource(R.string.privacy_statement_label),
                    description = stringResource(R.string.to_privacy_details),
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
