package de.telbevex.android.app2.view.main

/**
 * Invoking it calls showPlayerWithAutoQuality on the held MainActivity.
 */
class PlayerAutoQualityCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.showPlayerWithAutoQuality()
    }
}
