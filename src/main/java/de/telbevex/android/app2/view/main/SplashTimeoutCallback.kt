package de.telbevex.android.app2.view.main

/**
 * Invoking it sets splashTimedOut on the held MainActivity to true.
 */
class SplashTimeoutCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.splashTimedOut = true
    }
}
