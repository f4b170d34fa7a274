/*
 * Stand-in for the consent SDK's settings orchestrator (not served): only its settings event, which
 * hands the id of each loaded settings to its subscribers.
 */
package uh

import java.util.concurrent.CopyOnWriteArrayList

class SettingsOrchestrator {
    private val event = SettingsEvent()

    fun getEvent(): SettingsEvent = event
}

class SettingsEvent {
    private val subscribers = CopyOnWriteArrayList<(String) -> Unit>()

    fun subscribe(callback: (String) -> Unit) {
        subscribers += callback
    }

    fun emit(settingsId: String) = subscribers.forEach { it(settingsId) }
}
