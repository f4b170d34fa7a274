/*
 * Keeps one in-memory Component as the current consent settings, replaces it when the facade's
 * loadSettings succeeds, and reads the CCPA values from it. The getters reflect loaded data only
 * after fetchSettings has called back; before that, or after resetSettings, they read a
 * default-constructed Component.
 */
package app.consent2

import fl.SettingsFacade
import mi.Component
import xh.PlayerState

class DefaultConsentSettingsStore internal constructor(
    private val settingsFacade: SettingsFacade,
) : ConsentSettingsStore {
    private var settings: Component = Component()

    override fun fetchSettings(
        settingsId: String,
        jsonFileVersion: String,
        jsonFileLanguage: String,
        cacheKey: String?,
        callback: () -> Unit,
        onError: Function1<PlayerState, Unit>,
    ) {
        this.settingsFacade.loadSettings(settingsId, jsonFileVersion, jsonFileLanguage, cacheKey, { settings ->
            setSettings(settings.copy())
            callback.invoke()
        }, onError)
    }

    override fun getCcpaOptedOut(): Boolean? {
        return settings.getCcpaSettings()?.h()
    }

    override fun getSettings(): Component {
        return this.settings
    }

    override fun isCcpaOptedOut(): Boolean {
        // With no CCPA settings, this reports false.
        return settings.getCcpaSettings()?.q() ?: false
    }

    override fun isInitialized(): Boolean {
        return settings.isInitialized()
    }

    override fun resetSettings() {
        settings = Component()
    }

    override fun setSettings(settings: Component) {
        this.settings = settings
    }
}
