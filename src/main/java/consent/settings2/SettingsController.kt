/*
 * Loads consent settings by id, version and language into nullable state.
 */
package consent.settings2

import consent.settings.SettingsData

interface SettingsController {
    val state: SettingsData?
    fun load(settingsId: String, jsonFileVersion: String, jsonFileLanguage: String)
}
