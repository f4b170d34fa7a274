/*
 * No-argument callback that calls the view model's promptAttach.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class RetryLoadAction(private val activity: SendDalnoZaActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.promptAttach()
    }
}
