/*
 * Builds the activity's Compose content. Unless the composer can skip, it reads the activity's
 * view model fields and passes them into DalnoZaScreen, each paired with a handler object that
 * writes back to the same view model. Every handler holds only the activity and looks up the view
 * model when it is invoked. State flows down as values, and edits flow back up through the view
 * model. Trace events wrap the call while a trace is active.
 */
package de.telbevex.android.app2.view.studio_ixvatra

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.dalnoza.DalnoZaScreen
import app.compose.invokeComposable

class ComposeContentLambda(private val activity: SendDalnoZaActivity) : Function2<Composer, Int, Unit> {
    /**
     * canSend is passed as its .value, read during this composition, while the other view model
     * fields are passed as they are.
     */
    fun composeContent(composer: Composer, changed: Int) {
       // Skip when the inputs are unchanged and the composer allows skipping
       if ((changed and 0xb) == 2 && composer.skipping) {
            // For example, changed = 2 or changed = 6 both give 2 after masking with 0xb and may
            // skip, while changed = 1 gives 1 and always recomposes.
            composer.skipToGroupEnd()
        } else {
            // Start and end sit behind the same check so the trace events stay paired.
            if (isTraceInProgress()) {
                traceEventStart(-680042067, changed, -1, "de.telbevex.android.app2.view.studio_ixvatra.SendDalnoZaActivity.onCreate.<anonymous>.<anonymous> (SendDalnoZaActivity.kt:102)")
            }
            // Argument order must match DalnoZaScreen's parameter list exactly; each value
            // is followed by its change handler.
            invokeComposable(composer, 0) { DalnoZaScreen(
                SendDalnoZaActivity.viewModelOf(this.activity).uploading,
                SendDalnoZaActivity.viewModelOf(this.activity).recordingEnabled,
                SendDalnoZaActivity.viewModelOf(this.activity).name,
                NameChangeHandler(this.activity),
                SendDalnoZaActivity.viewModelOf(this.activity).email,
                EmailChangeHandler(this.activity),
                ResetComposerAction(this.activity),
                SendDalnoZaActivity.viewModelOf(this.activity).phone,
                PhoneChangeHandler(this.activity),
                SendDalnoZaActivity.viewModelOf(this.activity).place,
                AddressChangeHandler(this.activity),
                SendDalnoZaActivity.viewModelOf(this.activity).message,
                MessageChangeHandler(this.activity),
                SendDalnoZaActivity.viewModelOf(this.activity).accepted,
                FirstToggleHandler(this.activity),
                SendDalnoZaActivity.viewModelOf(this.activity).confirmed,
                SecondToggleHandler(this.activity),
                FinishSendAction(this.activity),
                DialStudioPhoneAction(this.activity),
                SendDalnoZaActivity.viewModelOf(this.activity).canSend.value,
                SendDalnoZaActivity.viewModelOf(this.activity).attachments,
                RetryLoadAction(this.activity),
                SelectMediaAction(this.activity),
                SendDalnoZaActivity.viewModelOf(this.activity).recordingState,
                RecordAudioAction(this.activity),
                SendAudioAction(this.activity),
                ClearFieldsAction(this.activity),
                SetRecordingStateAction(this.activity),
                StopRecordingAction(this.activity),
                DismissSheetAction(this.activity)) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Compose calls this entry point with the composer and the change bitmask, and it delegates
     * straight to composeContent.
     */
    override fun invoke(p1: Composer, p2: Int) {
        composeContent(p1, p2)
    }
}
