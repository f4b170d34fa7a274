/*
 * Builds the settings screen as a Compose navigation graph: onCreate wraps an OnCreateContent
 * built on this activity in AppTheme, and SettingsNavHost maps each route to a screen. The list
 * route reads every value it shows from the shared view model and sends each change straight back
 * to it. The location switch instead goes through changeLocationEnabled, which first asks for the
 * permission; when the grant arrives in onRequestPermissionsResult, it runs again with true, then
 * stores the state and starts or stops tracking.
 */
package de.telbevex.android.app2.view.settings

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.compose.composableLambdaAs
import app.compose.invokeComposable
import app.consent.ShareHelper
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.common.BaseActivity
import settings.screen.SettingsScreen
import settings.screen.SettingsWebPage
import theme.AppTheme

/**
 * The settings: the list (my data, the switches, privacy, consent, terms, about us, help, version)
 * and its pages in one nav host.
 */
class SettingsActivity : BaseActivity() {

    /**
     * ViewModelLazy creates the view model on first access from providers built on this activity;
     * the list route here and the address callbacks (through activity.viewModel) read that same
     * instance.
     */
    val viewModel: SettingsViewModel by ViewModelLazy(
        SettingsViewModel::class,
        ViewModelStoreProvider(this),
        DefaultViewModelFactoryProvider(this),
        CreationExtrasProvider(null, this),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The cast is checked at runtime, so OnCreateContent must be a composable lambda or
            // this throws.
            AppTheme(content = OnCreateContent(this@SettingsActivity) as @Composable () -> Unit)
        }
    }

    @Composable
    fun SettingsNavHost(modifier: Modifier, navController: NavHostController) {
        // This runs on every recomposition of the host; a null versionName shows as an empty
        // version text.
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        // One navigate-up action is shared by the three web pages.
        val back = NavigateUpAction(navController)
        // The list is the start route, so navigating up from any page returns to it.
        NavHost(navController, startDestination = ROUTE_LIST, modifier = modifier) {
            composable(ROUTE_LIST) {
                // Blank name parts are dropped before joining, so "Anna" and "" give "Anna", and
                // two blank parts give "".
                SettingsScreen(
                    userName = listOf(viewModel.getFirstName(), viewModel.getLastName()).filter { it.isNotBlank() }.joinToString(" "),
                    autoQuality = viewModel.isBiometricEnabled(),
                    autoStart = viewModel.isNotificationsEnabled(),
                    enableLocation = viewModel.isBusy(),
                    showUserData = viewModel.isPremiumAccount(),
                    localNotification = viewModel.isMarketingOptIn(),
                    appVersion = version,
                    onAutoQualityChange = viewModel::updateBiometric,
                    onAutoStartChange = viewModel::updateNotifications,
                    onEnableLocationChange = ::changeLocationEnabled,
                    onLocalNotificationChange = viewModel::toggleMarketingConsent,
                    onMyDataClick = { navController.navigate(ROUTE_MY_DATA) },
                    onAboutUsClick = { navController.navigate(ROUTE_ABOUT_US) },
                    onDataProtectionClick = { navController.navigate(ROUTE_PRIVACY) },
                    onHelpSiteClick = { navController.navigate(ROUTE_HELP) },
                    onTermsOfUseClick = { navController.navigate(ROUTE_TERMS) },
                    onClose = NavigateBackAction(this@SettingsActivity),
                )
            }
            composable(ROUTE_MY_DATA) { entry ->
                composableLambdaAs<@Composable (NavBackStackEntry) -> Unit>(SettingsNavHostAddressContent(this@SettingsActivity, navController))(entry)
            }
            composable(ROUTE_ABOUT_US) { entry ->
                composableLambdaAs<@Composable (NavBackStackEntry) -> Unit>(SettingsNavHostSignInContent(this@SettingsActivity, navController))(entry)
            }
            composable(ROUTE_PRIVACY) {
                // The title is passed as a resource id, while the URL is resolved to its string
                // here.
                SettingsWebPage(R.string.privacy_statement_label, stringResource(R.string.privacy_statement_url), onBack = back)
            }
            composable(ROUTE_TERMS) {
                SettingsWebPage(R.string.terms_of_use, stringResource(R.string.terms_of_use_url), onBack = back)
            }
            composable(ROUTE_HELP) {
                SettingsWebPage(R.string.go_to_help_webpage, stringResource(R.string.help_screen_url), onBack = back)
            }
        }
    }

    /** SettingsNavHost as OnCreateContent calls it, with the composer passed. */
    @JvmName("SettingsNavHostWithComposer")
    fun SettingsNavHost(modifier: Modifier, navController: NavHostController, composer: Composer?, changed: Int, default: Int) =
        invokeComposable(composer!!, 0) { SettingsNavHost(modifier, navController) }

    /** Location on needs the permission first; the switch follows once it is granted. */
    private fun changeLocationEnabled(enabled: Boolean) {
        // Switching on without both permissions only starts the request and returns, so the view
        // model and the service stay as they were until the result arrives.
        if (enabled && !hasLocationPermission(this)) {
            requestLocationPermission(LOCATION_PERMISSION_REQUEST)
            return
        }
        // The state is stored before tracking changes; updateLocationTracking checks the
        // permission again and stops the service if it is missing.
        viewModel.updateBusyState(enabled)
        updateLocationTracking(enabled)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The call is repeated only when this request's result leaves both permissions granted; a
        // denial leaves the stored switch state untouched.
        if (requestCode == LOCATION_PERMISSION_REQUEST && hasLocationPermission(this)) changeLocationEnabled(true)
    }

    /** Closes the settings. */
    fun navigateBack() {
        finish()
    }

    /** The help page in the browser. */
    fun openHelp() {
        ShareHelper.openLink(this, getString(R.string.help_screen_url))
    }

    /** A mail to the editorial team. */
    fun openSupport() {
        // The mailto: prefix makes the link open a mail to the address in the string resource.
        ShareHelper.openLink(this, "mailto:" + getString(R.string.redaktion_email))
    }

    companion object {
        private const val ROUTE_LIST = "settings"
        private const val ROUTE_MY_DATA = "my_data"
        private const val ROUTE_ABOUT_US = "about_us"
        private const val ROUTE_PRIVACY = "privacy"
        private const val ROUTE_TERMS = "terms"
        private const val ROUTE_HELP = "help"
        /**
         * This code tells this screen's permission result apart in onRequestPermissionsResult.
         */
        private const val LOCATION_PERMISSION_REQUEST = 2301

        /** The location switch starts on only with the location permission granted. */
        @JvmStatic
        fun isBiometricAllowed(context: Context): Boolean = hasLocationPermission(context)
    }
}
