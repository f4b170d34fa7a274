/*
 * Forwards the first toggle's new boolean value to the view model's setAccepted, with invoke as
 * the entry point.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class FirstToggleHandler(private val activity: SendDalnoZaActivity) : Function1<Boolean, Unit> {
    fun setFirstFlag(flag: Boolean) {
        SendDalnoZaActivity.viewModelOf(this.activity).setAccepted(flag)
    }

    override fun invoke(flag: Boolean) {
        setFirstFlag(flag)
    }
}
