/*
 * Holds the settings state as Compose mutable state, seeded at construction from
 * ConnectivityMonitor and QualityManager. Name, phone and address edits stay in memory until
 * saveSettings copies them back. The update methods for biometric, notifications and busy write to
 * the stores at once, while the plain setters and markBusy change memory only. Composables reading
 * the getters recompose whenever a setter changes the state.
 */
package de.telbevex.android.app2.view.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.repo.ConnectivityMonitor
import data.PushTopics
import streaming.QualityManager
import de.telbevex.android.app2.view.AMSApp
import de.telbevex.android.app2.view.common.BaseActivity
import news.BreakingNewsRepo

class SettingsViewModel : ViewModel() {

    private val app = AMSApp.getInstance()

    private val preferences = ConnectivityMonitor(app)
    private val dataStore = QualityManager[app]

    /**
     * A null preference becomes an empty string here, so a later saveSettings writes "" rather
     * than null.
     */
    private val firstName: MutableState<String> = mutableStateOf(preferences.firstName ?: "")

    fun setLastName(lastName: String) {
        this.lastName.value = lastName
    }

    fun setPhoneNumber(phoneNumber: String) {
        this.phoneNumber.value = phoneNumber
    }
    fun updateAddress(address: String) {
        setAddress(address)
    }
    fun updateFirstName(firstName: String) {
        setFirstName(firstName)
    }
    fun updateLastName(lastName: String) {
        setLastName(lastName)
    }
    fun updatePhoneNumber(phoneNumber: String) {
        setPhoneNumber(phoneNumber)
    }
    /**
     * Sets the in-memory flag, then subscribes to push topics for the app when enabled is true and
     * unsubscribes when it is false.
     */
    fun toggleMarketingConsent(enabled: Boolean) {
        setMarketingOptIn(enabled)

        if (enabled) {
            PushTopics.subscribe(app)
        } else {
            PushTopics.unsubscribe(app)
        }
    }
    /**
     * Writes busy into preferences.locationEnable, which init reads to compute the next starting
     * value.
     */
    fun updateBusyState(busy: Boolean) {
        setBusy(busy)
        preferences.locationEnable = busy
    }
    /**
     * Changes only the in-memory flag and leaves preferences.locationEnable as it was.
     */
    fun markBusy(busy: Boolean) {
        setBusy(busy)
    }
    private val lastName: MutableState<String> = mutableStateOf(preferences.lastName ?: "")
    private val address: MutableState<String> = mutableStateOf(preferences.userResidence ?: "")
    private val phoneNumber: MutableState<String> = mutableStateOf(preferences.telephoneForInfo ?: "")
    private val notificationsEnabled: MutableState<Boolean> = mutableStateOf(preferences.autoStart)
    private val biometricEnabled: MutableState<Boolean> = mutableStateOf(dataStore.autoChangeQualityEnabled.value)

    /**
     * Evaluated once at construction and never refreshed.
     */
    private val premiumAccount: Boolean = BreakingNewsRepo.isSupported(app)

    private val marketingOptIn: MutableState<Boolean> = mutableStateOf(preferences.localBreakingNews)
    private val busy: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Runs after the property initializers above it, so busy already exists when setBusy runs.
     * Moved above that declaration, setBusy would fail. The && chain short-circuits:
     * locationEnable false gives false without calling either check, and true, true, false also
     * gives false.
     */
    init {
        val defaultBusyValue =
            preferences.locationEnable &&
                    SettingsActivity.isBiometricAllowed(app) &&
                    BaseActivity.isAllowed(app)
        setBusy(defaultBusyValue)
    }

    fun getAddress(): String = address.value

    fun isBiometricEnabled(): Boolean = biometricEnabled.value

    fun isNotificationsEnabled(): Boolean = notificationsEnabled.value

    fun isMarketingOptIn(): Boolean = marketingOptIn.value

    fun isBusy(): Boolean = busy.value
    fun getFirstName(): String = firstName.value

    fun getLastName(): String = lastName.value

    fun getPhoneNumber(): String = phoneNumber.value

    fun isPremiumAccount(): Boolean = premiumAccount

    /**
     * Copies only the four text fields. Boolean state is left alone here.
     */
    fun saveSettings() {
        preferences.firstName = getFirstName()
        preferences.lastName = getLastName()
        preferences.userResidence = getAddress()
        preferences.telephoneForInfo = getPhoneNumber()
    }

    fun setAddress(address: String) {
        this.address.value = address
    }

    fun setBiometricEnabled(enabled: Boolean) {
        biometricEnabled.value = enabled
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        notificationsEnabled.value = enabled
    }

    fun setMarketingOptIn(enabled: Boolean) {
        marketingOptIn.value = enabled
    }

    fun setBusy(enabled: Boolean) {
        busy.value = enabled
    }

    fun setFirstName(firstName: String) {
        this.firstName.value = firstName
    }
    /**
     * Updates memory, then persists through QualityManager's setAutoChangeQuality.
     */
    fun updateBiometric(enabled: Boolean) {
        setBiometricEnabled(enabled)
        dataStore.setAutoChangeQuality(enabled)
    }
    /**
     * Updates memory, then persists to preferences.autoStart, the value it was seeded from.
     */
    fun updateNotifications(enabled: Boolean) {
        setNotificationsEnabled(enabled)
        preferences.autoStart = enabled
    }


}
