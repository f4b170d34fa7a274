/*
 * Composable content for MainActivity: invoking it with a Composer either skips this group or
 * renders MainScreenWithTabs with the activity's main, player and traffic view models.
 */
package de.telbevex.android.app2.view.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.compose.invokeComposable

class MainActivityContentLambda(private val mainActivity: MainActivity) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        showContent(composer, changed)
    }

    fun showContent(composer: Composer, changed: Int) {
        // Skips only when changed masked with 11 is exactly 2 and the composer allows skipping;
        // for example, changed = 2 skips, while changed = 3 (low bit set) recomposes.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Start and end are both guarded by isTraceInProgress, so a trace event is opened and
            // closed in the same pass.
            if (isTraceInProgress()) {
                traceEventStart(
                    1850550692,
                    changed,
                    -1,
                    "de.telbevex.android.app2.view.main.MainActivity.onCreate.<anonymous>.<anonymous> (MainActivity.kt:163)"
                )
            }
            // All three view models are read from the activity on each composition, before the
            // screen call, and passed to MainScreenWithTabs.
            val mainViewModelValue = mainActivity.mainViewModel
            val playerViewModelValue = mainActivity.playerViewModel
            val trafficViewModelValue = mainActivity.trafficViewModel
            invokeComposable(composer, 0b1001001001000) { mainActivity.MainScreenWithTabs(
                mainViewModelValue,
                playerViewModelValue,
                trafficViewModelValue
            ) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
