/*
 * Forwards each message text change from the screen to the view model's setMessage, with invoke as
 * the entry point.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class MessageChangeHandler(private val activity: SendDalnoZaActivity) : Function1<String, Unit> {
    fun setNewMessage(newMessage: String) {
        SendDalnoZaActivity.viewModelOf(this.activity).setMessage(newMessage)
    }

    override fun invoke(newMessage: String) {
        setNewMessage(newMessage)
    }
}
