/*
 * A zero-argument callback that runs the view model's updateEmailValidity when it is invoked.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class ResetComposerAction(private val activity: SendDalnoZaActivity) : Function0<Unit> {
    override fun invoke() {
        SendDalnoZaActivity.viewModelOf(this.activity).updateEmailValidity()
    }
}
