/*
 * Forwards each phone text change from the screen to the view model's setPhone, with invoke as the
 * entry point.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class PhoneChangeHandler(private val activity: SendDalnoZaActivity) : Function1<String, Unit> {
    fun setNewPhone(newPhone: String) {
        SendDalnoZaActivity.viewModelOf(this.activity).setPhone(newPhone)
    }

    override fun invoke(newPhone: String) {
        setNewPhone(newPhone)
    }
}
