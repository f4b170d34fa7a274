/*
 * Forwards each text edit of the place field from the screen to the activity's view model via
 * setPlace.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class AddressChangeHandler(private val activity: SendDalnoZaActivity) : Function1<String, Unit> {
    fun setNewAddress(newAddress: String) {
        SendDalnoZaActivity.viewModelOf(this.activity).setPlace(newAddress)
    }

    override fun invoke(newAddress: String) {
        setNewAddress(newAddress)
    }
}
