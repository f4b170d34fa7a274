/*
 * Callback that has the screen's view model finish the audio recording.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class ClearFieldsAction(private val activity: SendDalnoZaActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.finishAudioRecording()
    }
}
