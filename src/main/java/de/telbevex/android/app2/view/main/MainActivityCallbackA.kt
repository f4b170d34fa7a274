/*
 * Callback that asks the main activity to request the phone-state permission.
 */
package de.telbevex.android.app2.view.main

class MainActivityCallbackA(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        activity.requestPhoneStatePermission()
    }
}
