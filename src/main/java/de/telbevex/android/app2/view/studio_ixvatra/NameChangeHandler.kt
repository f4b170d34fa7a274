/*
 * Forwards each name text change from the screen to the view model's setName, with invoke as the
 * entry point.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class NameChangeHandler(private val activity: SendDalnoZaActivity) : Function1<String, Unit> {
    fun setNewName(newName: String) {
        SendDalnoZaActivity.viewModelOf(this.activity).setName(newName)
    }

    override fun invoke(newName: String) {
        setNewName(newName)
    }
}
