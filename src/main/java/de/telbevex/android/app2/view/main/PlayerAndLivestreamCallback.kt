package de.telbevex.android.app2.view.main

/**
 * Invoking it calls showPlayerAndStartLivestream on the held activity.
 */
class PlayerAndLivestreamCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.showPlayerAndStartLivestream()
    }
}
