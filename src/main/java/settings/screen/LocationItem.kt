/*
 * Draws the entry titled by R.string.ortungsdienste in a lazy list, as a switch item and a
 * divider. invoke delegates to drawItem, which composes inside optional trace events or skips the
 * group when the changed bits and the composer state allow it.
 */
package settings.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import app.compose.invokeComposable
import com.innomos.android.ams.R

class LocationItem(
    private val checked: Boolean,
    private val onCheckedChange: (isChecked: Boolean) -> Unit,
    private val outerChanged: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) =
        drawItem(item, composer, changed)

    fun drawItem(item: LazyItemScope, composer: Composer, changed: Int) {
        // Skipping needs both conditions: masked bits equal to 0b10000 and a skipping composer. A
        // value of 0b10000 on a non-skipping composer still composes.
        if (changed and 0b1010001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2082850457,
                    changed,
                    -1,
                    "de.telbevex.android.app2.view.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:142)"
                )
            }
            invokeComposable(composer, 0) {
                // The remembered wrapper keeps a stable identity across recompositions and is
                // recreated only when onCheckedChange changes.
                settingItemSwitchForward(
                    title = stringResource(R.string.ortungsdienste),
                    description = stringResource(R.string.ortung_info),
                    checked = checked,
                    onCheckedChange = remember(onCheckedChange) {
                        { isChecked: Boolean -> onCheckedChange(isChecked) }
                    },
                )
                settingsDividerForward()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Leaves the earlier composed entry untouched.
            composer.skipToGroupEnd()
        }
    }
}
