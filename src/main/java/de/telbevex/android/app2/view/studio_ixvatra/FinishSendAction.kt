/*
 * A callback that asks the activity's view model to send the message to the studio.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class FinishSendAction(private val activity: SendDalnoZaActivity) : Function0<Unit> {
    override fun invoke() {
        SendDalnoZaActivity.viewModelOf(this.activity).sendMessageToStudio()
    }
}
