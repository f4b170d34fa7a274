/*
 * Forwards each email text change from the screen to the view model's setEmail, with invoke as the
 * entry point.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class EmailChangeHandler(private val activity: SendDalnoZaActivity) : Function1<String, Unit> {
    fun setNewEmail(newEmail: String) {
        SendDalnoZaActivity.viewModelOf(this.activity).setEmail(newEmail)
    }

    override fun invoke(newEmail: String) {
        setNewEmail(newEmail)
    }
}
