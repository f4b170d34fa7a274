/*
 * Models the outcomes of picking or capturing media. The Picking variants hold a source Uri and an
 * optional Job, while the variants implementing MediaFile hold a local file with its MIME type.
 * The video variants also carry an optional preview bitmap.
 */
package de.telbevex.android.app2.view.studio_ixvatra

import android.graphics.Bitmap
import android.net.Uri

import kotlinx.coroutines.Job

import java.io.File

sealed interface MediaPickerResult {
    data class PickingImage(
        val imageUri: Uri,
        val copyJob: Job?
    ) : MediaPickerResult

    data class TakenImage(
        override val file: File,
        override val mimeType: String
    ) : MediaPickerResult, MediaFile

    data class PickingVideo(
        val videoUri: Uri,
        val copyJob: Job?
    ) : MediaPickerResult

    data class RecordedVideo(
        override val file: File,
        override val mimeType: String,
        val preview: Bitmap?
    ) : MediaPickerResult, MediaFile

    data class PickedImage(
        override val file: File,
        override val mimeType: String
    ) : MediaPickerResult, MediaFile

    data class PickedVideo(
        override val file: File,
        override val mimeType: String,
        val preview: Bitmap?
    ) : MediaPickerResult, MediaFile

    /**
     * Lets callers read file and mimeType from any of the four finished variants without matching
     * on each one.
     */
    sealed interface MediaFile {
        val file: File
        val mimeType: String
    }
}
