package studio.ixvatra.widgets

import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import de.telbevex.android.app2.view.studio_ixvatra.RecordingState

/**
 * [AddAttachmentRow] as the decompiled previews call it (`addAttachmentRow(..., composer, changed)`,
 * also through its file class `AddAttachmentRowKt`): run with their composer. Their changed bits
 * describe the row's own parameters, so the bridge's lambda starts without any.
 */
object AddAttachmentRowKt {
    /**
     * Reached through the object named like the file class; the top-level function below forwards
     * here, so both calls share one body.
     */
    fun addAttachmentRow(
        showAttachmentButton: Boolean,
        isEnabled: Boolean,
        onImageAttach: () -> Unit,
        onStartAudioRecording: () -> Unit,
        onAudioRecordingClick: () -> Unit,
        onFinishAudioRecording: () -> Unit,
        onPlayStateChange: (Boolean) -> Unit,
        onRemoveAudioRecording: () -> Unit,
        audioState: RecordingState,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = invokeComposable(composer, 0) {
        // Arguments keep the row's own order; changed is dropped, so the lambda starts with no
        // known-changed bits.
        AddAttachmentRow(
            showAttachmentButton, isEnabled, onImageAttach, onStartAudioRecording, onAudioRecordingClick,
            onFinishAudioRecording, onPlayStateChange, onRemoveAudioRecording, audioState,
        )
    }
}

/**
 * A top-level twin for callers that don't go through the object; it only forwards, changed
 * included.
 */
internal fun addAttachmentRow(
    showAttachmentButton: Boolean,
    isEnabled: Boolean,
    onImageAttach: () -> Unit,
    onStartAudioRecording: () -> Unit,
    onAudioRecordingClick: () -> Unit,
    onFinishAudioRecording: () -> Unit,
    onPlayStateChange: (Boolean) -> Unit,
    onRemoveAudioRecording: () -> Unit,
    audioState: RecordingState,
    composer: Composer,
    changed: Int,
) = AddAttachmentRowKt.addAttachmentRow(
    showAttachmentButton, isEnabled, onImageAttach, onStartAudioRecording, onAudioRecordingClick,
    onFinishAudioRecording, onPlayStateChange, onRemoveAudioRecording, audioState, composer, changed,
)
