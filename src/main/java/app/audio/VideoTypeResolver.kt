/*
 * Maps a content URI's MIME type to a video file extension. It asks the ContentResolver for the
 * type and logs the uri, type and chosen extension on each call.
 */
package app.audio

import android.content.Context
import android.net.Uri
import app.metadata.toMain

internal class VideoTypeResolver(private val context: Context) {

    private val TAG = VideoTypeResolver::class.java.simpleName

    fun resolveExtension(uri: Uri): String {
        val type = context.contentResolver.getType(uri)
        // Stays ".mp4" when the resolver returns null or a type outside the five listed, e.g.
        // "video/webm" gives ".mp4".
        var extension = ".mp4"
        if (type != null) {

            when (type) {
                "video/quicktime" -> extension = ".mov"
                "video/mp4" -> extension = ".mp4"
                "video/x-msvideo" -> extension = ".avi"
                "video/x-ms-wmv" -> extension = ".wmv"
                "video/3gpp" -> extension = ".3gp"
            }
        }
        "getVideoFileTypeExtension: $uri, type = $type, extension = $extension".toMain(TAG)

        return extension
    }

} // end 'VideoTypeResolver'
