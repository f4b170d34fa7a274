/*
 * A zero-argument callback that routes a dismiss request to the activity's back-press handling.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class DismissSheetAction(private val activity: SendDalnoZaActivity) : Function0<Unit> {
    override fun invoke() {
        SendDalnoZaActivity.handleBackPress(this.activity)
    }
}
