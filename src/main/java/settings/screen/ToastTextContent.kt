/*
 * Draws the text body of a toast: centred 16 sp text across the full width, with 10 dp horizontal
 * and 6 dp vertical padding. invoke delegates to drawToastText, which composes the text inside
 * optional trace events or skips the group.
 */
package settings.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.invokeComposable

class ToastTextContent(
    private val text: String,
    private val outerChanged: Int,
) : Function2<Composer, Int, Unit> {
    fun drawToastText(composer: Composer, changed: Int) {
        // Uses a narrower mask than the list rows: changed = 0b0010 with a skipping composer
        // skips, while 0b0011 masks to 0b0011 and composes.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1119317575,
                    changed,
                    -1,
                    "de.telbevex.android.app2.view.settings.AutoHideToast.<anonymous>.<anonymous> (SettingsScreen.kt:258)"
                )
            }
            // The modifier is built on every composing pass, before the content block runs.
            val modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 6.dp)
            invokeComposable(composer, 0) {
                Text(
                    text = text,
                    modifier = modifier,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Keeps the previously composed text.
            composer.skipToGroupEnd()
        }
    }

    override fun invoke(composer: Composer, changed: Int) = drawToastText(composer, changed)
}
