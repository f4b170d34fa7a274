/*
 * Navigation destination content that shows the personal-data screen. It reads first name, last
 * name, phone number and address from the activity's view model and passes five action objects for
 * back, save, cancel, home and navigate. All five are bound to the activity, and the navigate
 * action is also bound to the nav controller. The back stack entry argument is not used.
 */
package de.telbevex.android.app2.view.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.innomos.android.ams.R
import app.consent.DefaultFlavorHolder
import app.consent.Flavor
import settings.screen.MyDataScreen

class SettingsNavHostAddressContent(
    private val activity: SettingsActivity,
    private val navController: NavHostController
) : Function3<NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(it: NavBackStackEntry, composer: Composer?, changed: Int) {
        // Start and end trace events are emitted only while tracing is active, and always as a
        // pair around the screen call.
        if (isTraceInProgress()) {
            traceEventStart(
                -962932884,
                changed,
                -1,
                "de.telbevex.android.app2.view.settings.SettingsActivity.SettingsNavHost.<anonymous>.<anonymous> (SettingsActivity.kt:106)"
            )
        }
        // The getters read Compose state during composition, so a setter call on the view model
        // recomposes this screen with the new values. Every flavor other than the two named ones
        // gets home_address_2.
        MyDataScreen(
            activity.viewModel.getFirstName(),
            activity.viewModel.getLastName(),
            activity.viewModel.getPhoneNumber(),
            activity.viewModel.getAddress(),
            // Bielefeld and Radiotest builds use the plain home address label
            (if ((DefaultFlavorHolder.getDefaultFlavor() !== Flavor.BIELEFELD) && (DefaultFlavorHolder.getDefaultFlavor() !== Flavor.RADIOTEST)) R.string.home_address_2 else R.string.home_address),
            AddressBackAction(activity),
            AddressSaveAction(activity),
            AddressCancelAction(activity),
            AddressHomeAction(activity),
            AddressNavigateAction(activity, navController),
            composer,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
