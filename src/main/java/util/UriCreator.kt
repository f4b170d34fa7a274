package util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.annotation.AnyRes

/**
 * Uris of the app's bundled files: asset files (the alarm ringtones under assets/ringtones) as
 * asset:///path, and resources as android.resource://<package>/<type>/<name>.
 */
object UriCreator {
    @JvmStatic
    fun createAssetUri(path: String): Uri = Uri.parse("asset:///$path")

    /**
     * Same as createAssetUri.
     */
    @JvmStatic
    fun toUri(path: String): Uri = createAssetUri(path)

    @JvmStatic
    fun fromResource(context: Context, @AnyRes resId: Int): Uri {
        val res = context.resources
        return Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(res.getResourcePackageName(resId))
            .appendPath(res.getResourceTypeName(resId))
            .appendPath(res.getResourceEntryName(resId))
            .build()
    }

    /**
     * Drawables need no special handling; any resource id works the same way.
     */
    @JvmStatic
    fun fromDrawable(context: Context, @AnyRes resId: Int): Uri = fromResource(context, resId)
}
