/*
 * Navigation destination content that shows the about-us screen with four callbacks. Back, support
 * and help go to the activity, and the fourth pops the nav controller's stack with navigateUp.
 */
package de.telbevex.android.app2.view.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import settings.screen.AboutUsScreen

class SettingsNavHostSignInContent(
    private val activity: SettingsActivity,
    private val navController: NavHostController
) : Function3<NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(it: NavBackStackEntry, composer: Composer?, changed: Int) {
        // Start and end trace events are emitted only while tracing is active, and always as a
        // pair.
        if (isTraceInProgress()) {
            traceEventStart(
                186899403,
                changed,
                -1,
                "de.telbevex.android.app2.view.settings.SettingsActivity.SettingsNavHost.<anonymous>.<anonymous> (SettingsActivity.kt:130)"
            )
        }
        // New action objects are created on each invocation. Each holds only a reference, so
        // nothing is carried over between calls.
        AboutUsScreen(NavigateBackAction(activity), OpenSupportAction(activity), OpenHelpAction(
            activity
        ), NavigateUpAction(navController), composer, 0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
