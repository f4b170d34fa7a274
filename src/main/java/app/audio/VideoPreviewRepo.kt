/*
 * Builds a micro-size thumbnail bitmap for a video file. The blocking ThumbnailUtils call runs
 * inside withContext on the context from b1_2.b(), so callers suspend rather than block, and the
 * result is null when no thumbnail can be made.
 */
package app.audio

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.provider.MediaStore
import dr.b1_2
import kotlinx.coroutines.withContext
import java.io.File

internal class VideoPreviewRepo(val context: Context) {

    suspend fun loadVideoPreview(file: File): Bitmap? {
        return withContext(b1_2.b()) {
            ThumbnailUtils.createVideoThumbnail(file.absolutePath, MediaStore.Video.Thumbnails.MICRO_KIND)
        }
    }

} // end 'VideoPreviewRepo'
