/*
 * Callback that passes its Boolean argument straight to the view model's toggleRecording.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class SetRecordingStateAction(private val activity: SendDalnoZaActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.viewModel.toggleRecording(it)
    }
}
