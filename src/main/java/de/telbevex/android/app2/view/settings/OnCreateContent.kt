/*
 * Composable content that renders the settings navigation host with a modifier and a remembered
 * nav controller. When tracing is active, the render is bracketed by start and end trace events.
 */
package de.telbevex.android.app2.view.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.navigation.Navigator
import androidx.navigation.compose.rememberNavController
import i0.y0_2

class OnCreateContent(private val activity: SettingsActivity) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, int: Int) {
        // The body runs unless the change flags masked with 11 equal 2 and the composer also
        // reports skipping. In that case the whole group is skipped instead.
        if ((int and 11) != 2 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -789374426,
                    int, -1,
                    "de.telbevex.android.app2.view.settings.SettingsActivity.onCreate.<anonymous>.<anonymous> (SettingsActivity.kt:44)"
                )
            }
            // rememberNavController keeps one controller across recompositions, so the host's back
            // stack survives redraws of this content.
            activity.SettingsNavHost(
                // fill modifier with its default fraction
                y0_2.l(Modifier.Companion, 0.0f, 1, null),
                rememberNavController(
                    arrayOf<Navigator<*>>(), composer, 8
                ), composer, 582, 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
