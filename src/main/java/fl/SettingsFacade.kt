/*
 * Results come back only through a callback: onSuccess with a Component, or onError with a
 * PlayerState.
 */
package fl

import mi.Component
import xh.PlayerState

/** Loads settings for a settings store. */
interface SettingsFacade {
    fun loadSettings(
        settingsId: String,
        jsonFileVersion: String,
        jsonFileLanguage: String,
        cacheKey: String?,
        onSuccess: (Component) -> Unit,
        onError: (PlayerState) -> Unit,
    )
}
