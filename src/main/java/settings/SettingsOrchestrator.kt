/*
 * Lets callers use SettingsController under this package's SettingsOrchestrator name.
 */
package settings

typealias SettingsOrchestrator = consent.settings2.SettingsController
