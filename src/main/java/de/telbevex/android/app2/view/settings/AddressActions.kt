package de.telbevex.android.app2.view.settings

import androidx.navigation.NavHostController

/*
 * The callbacks of the my-data page (SettingsNavHostAddressContent hands them to MyDataScreen in
 * its order): the four fields go to the view model as they are typed, leaving the page saves them.
 */

/** First name typed. */
class AddressBackAction(private val activity: SettingsActivity) : (String) -> Unit {
    /**
     * Only the view model changes here; nothing is stored until AddressNavigateAction saves.
     */
    override fun invoke(value: String) = activity.viewModel.updateFirstName(value)
}

/** Last name typed. */
class AddressSaveAction(private val activity: SettingsActivity) : (String) -> Unit {
    override fun invoke(value: String) = activity.viewModel.updateLastName(value)
}

/** Phone number typed. */
class AddressCancelAction(private val activity: SettingsActivity) : (String) -> Unit {
    override fun invoke(value: String) = activity.viewModel.updatePhoneNumber(value)
}

/** Home address typed. */
class AddressHomeAction(private val activity: SettingsActivity) : (String) -> Unit {
    override fun invoke(value: String) = activity.viewModel.updateAddress(value)
}

/** Back from the page: the data is saved, then the list shows again. */
class AddressNavigateAction(private val activity: SettingsActivity, private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // Saved before leaving, so the list, which rebuilds the user name from the view model,
        // shows what was typed.
        activity.viewModel.saveSettings()
        navController.navigateUp()
    }
}
