/*
 * Callback that starts recording in the view model when audio permission is granted; otherwise it
 * only requests the permission.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class SendAudioAction(private val activity: SendDalnoZaActivity) : () -> Unit {
    override fun invoke() {
        when {
            activity.hasAudioPermission() -> {
                activity.viewModel.startRecording()
            }
            else -> {
                activity.requestRecordAudioPermission()
            }
        }
    }
}
