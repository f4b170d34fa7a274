package app.consent2

import mi.Component
import xh.PlayerState

/**
 * The `ConsentSettingsStore` holds the current settings and fetches them by settings id,
 * JSON file version and JSON file language.
 */
public interface ConsentSettingsStore {
    /**
     * callback runs after the settings load; onError receives a PlayerState. cacheKey may be null.
     */
    public fun fetchSettings(
        settingsId: String,
        jsonFileVersion: String,
        jsonFileLanguage: String,
        cacheKey: String?,
        callback: () -> Unit,
        onError: Function1<PlayerState, Unit>,
    )

    /**
     * Can return null when no CCPA value exists, unlike isCcpaOptedOut.
     */
    public fun getCcpaOptedOut(): Boolean?

    public fun getSettings(): Component

    public fun isCcpaOptedOut(): Boolean

    public fun isInitialized(): Boolean

    public fun resetSettings()

    public fun setSettings(settings: Component)
}
