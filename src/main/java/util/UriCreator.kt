package util

import android.net.Uri

/**
 * Uris of the app's bundled asset files (the alarm ringtones under assets/ringtones), in the form
 * the player reads: asset:///path.
 */
object UriCreator {
    @JvmStatic
    fun createAssetUri(path: String): Uri = Uri.parse("asset:///$path")

    @JvmStatic
    fun toUri(path: String): Uri = createAssetUri(path)
}
