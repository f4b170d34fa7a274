/*
 * Forwards the second toggle's boolean value to the view model's confirmMedia, with invoke as the
 * entry point.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class SecondToggleHandler(private val activity: SendDalnoZaActivity) : Function1<Boolean, Unit> {
    fun setSecondFlag(flag: Boolean) {
        SendDalnoZaActivity.viewModelOf(this.activity).confirmMedia(flag)
    }

    override fun invoke(flag: Boolean) {
        setSecondFlag(flag)
    }
}
