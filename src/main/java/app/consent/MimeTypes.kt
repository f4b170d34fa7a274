/*
 * Resolves a MIME type for a URI. Content URIs ask the content resolver; every other scheme is
 * judged by the file extension. Either path can return null.
 */
package app.consent

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

import java.io.File
import java.util.Locale

object MimeTypes {

    fun getMimeType(context: Context, uri: Uri): String? {
        val mimeType = if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            context.contentResolver.getType(uri)
        } else {
            // For example, ".../Photo.JPG" yields "JPG", which is lowercased to "jpg" and maps to
            // image/jpeg. An unknown or missing extension gives null.
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.lowercase(Locale.getDefault())
            )
        }
        return mimeType
    }

    fun getMimeTypeForFile(context: Context, file: File): String? {
        // A file URI never has the content scheme, so files always take the extension branch.
        val uri = Uri.fromFile(file)
        return getMimeType(context, uri)
    }

}
