package de.telbevex.android.app2.view.main

/**
 * Invoking it calls showPlayerWithAudio on the held MainActivity.
 */
class PlayerAudioCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.showPlayerWithAudio()
    }
}
