/*
 * Callback that opens the dialer with the studio phone string resource.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class DialStudioPhoneAction(private val activity: SendDalnoZaActivity) : () -> Unit {
    override fun invoke() {
        activity.dialStudioPhoneNumber()
    }
}
