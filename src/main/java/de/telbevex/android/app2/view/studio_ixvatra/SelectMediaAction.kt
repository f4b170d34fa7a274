/*
 * Callback that takes a picker result and passes it to the view model's removeAttachment.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class SelectMediaAction(private val activity: SendDalnoZaActivity) : (MediaPickerResult) -> Unit {
    override fun invoke(it: MediaPickerResult) {
        activity.viewModel.removeAttachment(it)
    }
}
