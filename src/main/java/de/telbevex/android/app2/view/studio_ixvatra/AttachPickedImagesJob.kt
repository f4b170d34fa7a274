/*
 * Resolves each picked uri on its own coroutine. A PickingImage entry that holds the launched job
 * goes into the view model straight away. When the job finishes, it replaces that entry in
 * viewModel.attachments with a PickedImage, or it drops the entry and sets AttachmentFailed. An
 * empty uri list launches nothing and adds nothing.
 */
package de.telbevex.android.app2.view.studio_ixvatra

import android.net.Uri
import app.audio.MessageFileStore
import app.consent.MimeTypes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Adds every picked image as a placeholder and starts copying it into the picture directory.
 * When a copy finishes, the placeholder is replaced by the copied file, or removed if the copy failed.
 */
class AttachPickedImagesJob(
    private val uris: List<Uri>,
    private val viewModel: SendDalnoZaViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        uris.forEach { uri ->
            val job = scope.launch {
                val dir = MessageFileStore.getPictureDir(viewModel.app)
                // A null copy result, a file that does not exist and a zero-length file all count
                // as failure, so file is non-null only for an existing, non-empty copy.
                val file = viewModel.messageSender.copyUriToFile(uri, dir)
                    ?.takeIf { it.exists() && it.length() > 0L }
                viewModel.attachments = viewModel.attachments.copy(
                    attachedMedia = viewModel.attachments.attachedMedia.mapNotNull { result ->
                        if (result !is MediaPickerResult.PickingImage || result.imageUri != uri) {
                            result
                        } else {
                            when {
                                file != null -> MediaPickerResult.PickedImage(
                                    file = file,
                                    mimeType = MimeTypes.getMimeType(viewModel.app, uri).orEmpty(),
                                )

                                else -> {
                                    viewModel._uiEvents.value = SendDalnoZaViewModel.UiEvent.AttachmentFailed
                                    null
                                }
                            }
                        }
                    }
                )
            }
            // The entry keeps a reference to the job that will resolve it.
            viewModel.addAttachment(MediaPickerResult.PickingImage(uri, job))
        }
    }
}
