/*
 * Draws the content of a news button. content either skips the group or calls PlayIcon. PlayIcon
 * gets a 9.dp padding, the color from e2_2.b.h().toColor() and the captured playing flag.
 */
package radios

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import n1.e2_2
import app.compose.invokeComposable
import n1.h
import n1.b
import n1.toColor

/** Draws the play icon inside a news button. */
class NewsItemLambda(
    private val playing: Boolean,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }

    fun content(
        composer: Composer,
        changed: Int,
    ) {
        // The body is skipped only when the composer is skipping and changed masked with 0xb
        // equals 2. Any other value, including 0, recomposes.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-761251386, changed, -1, "de.telbevex.android.app2.view.radios.NewsItem.<anonymous>.<anonymous>.<anonymous> (RadioScreen.kt:317)")
            }
            // playing comes from the constructor, so the icon shows the value this instance was
            // created with.
            invokeComposable(composer, 0) { PlayIcon(Modifier.padding(9.dp), e2_2.b.h().toColor(), playing) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
