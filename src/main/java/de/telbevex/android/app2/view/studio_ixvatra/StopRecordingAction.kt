/*
 * No-argument callback that calls the view model's cancelRecording.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class StopRecordingAction(private val activity: SendDalnoZaActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.cancelRecording()
    }
}
