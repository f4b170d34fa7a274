/*
 * Callback that shows the hold-to-record hint when audio permission is granted, and otherwise
 * requests that permission.
 */
package de.telbevex.android.app2.view.studio_ixvatra

class RecordAudioAction(private val activity: SendDalnoZaActivity) : () -> Unit {
    override fun invoke() {
        when {
            activity.hasAudioPermission() -> {
                activity.showHoldToRecordMessage()
            }
            else -> {
                activity.requestRecordAudioPermission()
            }
        }
    }
}
