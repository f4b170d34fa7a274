/*
 * Callback that calls the main activity's showPlayerAndStart when invoked.
 */
package de.telbevex.android.app2.view.main

class MainActivityCallbackB(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        activity.showPlayerAndStart()
    }
}
