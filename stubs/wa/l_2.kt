/*
 * Stand-in for play-services-cast's MediaMetadata (obfuscated `wa.l_2`; not served): the typed
 * metadata sent with a cast item. Members as the app calls them: l_2(type), N(key, value)
 * putString, l(image) addImage; getString reads a value back.
 */
package wa

import com.google.android.gms.common.images.WebImage

class l_2(val mediaType: Int) {
    /**
     * Any key goes in; Cast's putString type-checks each.
     */
    private val strings = LinkedHashMap<String, String>()
    private val imageList = ArrayList<WebImage>()

    val images: List<WebImage> get() = imageList

    /** putString */
    fun N(key: String, value: String) { strings[key] = value }

    /** addImage */
    fun l(image: WebImage) { imageList.add(image) }

    fun getString(key: String): String? = strings[key]

    companion object {
        const val MEDIA_TYPE_MUSIC_TRACK = 3
        const val KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE"
        const val KEY_ARTIST = "com.google.android.gms.cast.metadata.ARTIST"
    }
}
