/*
 * Turns a raw stream metadata string into TrackMetadata. parseTrackMetadata splits the string with
 * StreamDataParser and passes the parts to resolveMetadata. resolveMetadata drops a string
 * identical to the previous one. When an artist or title exists, it enriches the result from
 * ItunesTrackSearch. Otherwise it trims the string and uses it as a key into coverUrls. The URL
 * found there is downloaded by cacheCover into the app cache and returned as a file URI.
 */
package app.metadata

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.annotation.StringRes
import ch.c_2
import ch.n_2
import com.innomos.android.ams.R
import `is`.a_2
import vl.e_2
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.Arrays
import java.util.HashMap
import ch.h

class MetadataDelegate(val mContext: Context) {

    //region Fields 

    private var lastStreamData: String = ""

    /**
     * Maps cover_meta_N resource strings to cover_URL_N strings; if two meta strings are equal,
     * the later put overwrites the earlier URL.
     */
    private val coverUrls: MutableMap<String, String> = HashMap()
    /**
     * Assigned in initCoverUrls during init, so it is always set before loadCover can read it.
     */
    private lateinit var defaultCoverKey: String

    //endregion

    init {
        initCoverUrls()
    }

    //region InitData

    private fun getResString(@StringRes stringId: Int): String = mContext.getString(stringId)

    private fun initCoverUrls() {
        val firstCoverKey = getResString(R.string.cover_meta_1)
        // If the first meta string is empty, the fallback key becomes the literal "default". That
        // key is then looked up in coverUrls like any other.
        defaultCoverKey = firstCoverKey
        if (TextUtils.isEmpty(defaultCoverKey)) {
            defaultCoverKey = "default"
        }

        // Stored under the unmodified first meta string, even when defaultCoverKey was replaced by
        // "default".
        coverUrls[firstCoverKey] = getResString(R.string.cover_URL_1)
        coverUrls[getResString(R.string.cover_meta_2)] = getResString(R.string.cover_URL_2)
        coverUrls[getResString(R.string.cover_meta_3)] = getResString(R.string.cover_URL_3)
        coverUrls[getResString(R.string.cover_meta_4)] = getResString(R.string.cover_URL_4)
        coverUrls[getResString(R.string.cover_meta_5)] = getResString(R.string.cover_URL_5)
        coverUrls[getResString(R.string.cover_meta_6)] = getResString(R.string.cover_URL_6)

    } // end 'initCoverUrls'

    //endregion

    //region Methods 

    fun getSpecialCoverEtag(coverURL: String?): String? {
        // A one-element array lets the anonymous callback write the ETag out to this method's
        // scope.
        val result = arrayOfNulls<String>(1)

        n_2().h(coverURL, object : c_2() {
            override fun u(status: Int, headers: Array<e_2>?, bytes: ByteArray?) {
                "getSpecialCoverSize:onSuccess: ${Arrays.toString(headers)}".toMain(TAG)

                if (headers != null) {
                    for (header in headers) {
                        // Matched case-insensitively; if several ETag headers arrive, the last one
                        // wins.
                        if (header.name.equals("ETag", true)) {
                            result[0] = header.value
                        }
                    }
                }
            }

            // On failure result[0] is left untouched, so the method returns null.
            override fun p(status: Int, headers: Array<e_2>?, bytes: ByteArray?, error: Throwable) {
                Log.w(TAG, "getSpecialCoverSize:onFailure($status): ${Arrays.toString(headers)}", error)

            }

        })

        "getSpecialCoverSize: result = ${result[0]}".toMain(TAG)

        return result[0]
    }

    fun cacheCover(coverKey: String, coverURL: String?): String? {
        // Covers live in a "cached_covers" folder under the app cache directory.
        val coverFolder = File(mContext.cacheDir, "cached_covers")
        // Proceeds only if the folder already exists or can be created; otherwise null is
        // returned.
        if (coverFolder.exists() || coverFolder.mkdirs()) {
            val etag = getSpecialCoverEtag(coverURL)
            // The ETag is part of the file name, so a changed ETag gives a new file and a new
            // download. A null ETag yields names like "rock-null".
            val cacheImage = File(coverFolder, "$coverKey-$etag")
            val coverUri = Uri.fromFile(cacheImage)
                    .toString()
            // An existing file with the same key and ETag is reused without downloading again.
            if (!cacheImage.exists()) {
                try {
                    // An IOException is only logged, yet the URI below is still returned for a
                    // file that may not exist.
                    a_2.c(URL(coverURL), cacheImage)

                } catch (e: IOException) {
                    "loadSpecialCover: error downloading cover for url=$coverURL".toMain(TAG)
                }

            }

            "loadSpecialCover: $coverUri".toMain(TAG)

            return coverUri

        } else {
            return null
        }

    } // end 'cacheCover'

    /**
     * Returns null when rawStreamData equals the previous call's value, so repeated stream updates
     * produce no new metadata. Since lastStreamData starts as "", a first call with "" also
     * returns null.
     */
    fun resolveMetadata(rawStreamData: String, artist: String, title: String): TrackMetadata? {
        if (lastStreamData != rawStreamData) {
            lastStreamData = rawStreamData
            "treatMetadata: new stream data = [$lastStreamData]".toMain(TAG)

            var trackArtist = artist
            var trackTitle = title
            var artwork: String? = null
            var cover: String? = null
            var url: String? = null
            var gn = ""
            var al = ""

            // With an artist or title, the search result may override names and supplies URL,
            // genre, album and both covers.
            if (artist.length > 0 || title.length > 0) {
                // Try to search first the track information on iTunes
                try {
                    val trackSearchResult = ItunesTrackSearch.searchTrack(artist, title)
                    "treatMetadata: try to search [$artist, $title], trackSearchResult: $trackSearchResult".toMain(TAG)

                    if (trackSearchResult != null) {
                        url = trackSearchResult.trackUrl;

                        // A null or blank artist from the search keeps the parser's artist.
                        if (trackSearchResult.artist != null && !trackSearchResult.artist.isBlank()) {
                            trackArtist = trackSearchResult.artist
                        }
                        // A null or blank name from the search keeps the parser's title.
                        if (trackSearchResult.name != null && !trackSearchResult.name.isBlank()) {
                            trackTitle = trackSearchResult.name
                        }

                        gn = trackSearchResult.genre ?: ""
                        al = trackSearchResult.collection ?: ""
                        // cover is the 100x100 artwork URL, and artwork is its 600x600 variant
                        // from largeImageUrl.
                        cover = trackSearchResult.imageMedium
                        artwork = trackSearchResult.largeImageUrl;

                        "treatMetadata: cover found: ${cover != null}".toMain(TAG)

                    }

                } catch (e: Exception) {
                    // ignore
                }

            } else {
                // Try to load a special cover (based on the stream title)
                // Strip leading and trailing characters up to ' ' from the stream data
                var start = 0
                // This hand-written trim drops characters <= ' ' at both ends. For "  Rock \n",
                // start stops at 2 and end steps back from 7 to 5, so the key becomes "Rock".
                var end = rawStreamData.length - 1
                var reachedCharacter = false
                while (start <= end) {
                    // Before the first visible character is found, the scan checks from the front;
                    // afterwards it checks from the back.
                    val currentChar = rawStreamData[if (!reachedCharacter) start else end]
                    val isEmpty = currentChar <= ' '

                    if (!reachedCharacter) {
                        if (!isEmpty) {
                            reachedCharacter = true
                            // continue re-enters the loop without moving start, so the scan
                            // switches to the back end.
                            continue
                        }
                        start++

                    } else {
                        if (!isEmpty) {
                            break
                        }
                        end--
                    }
                }

                // An all-blank or empty string ends the loop with start = end + 1, which gives the
                // key "", and loadCover then falls back to the default key.
                val lastKnownSpecialCover = loadCover(rawStreamData.subSequence(start, end + 1).toString())
                cover = lastKnownSpecialCover
            }

            // mediaId stays null here.
            val trackMetadata = TrackMetadata(artist = trackArtist, track = trackTitle, cover = cover, coverLarge = artwork, url = url, genre = gn, collection = al)
            "treatMetadata: apply $trackMetadata".toMain(TAG)

            return trackMetadata
        }

        return null
    }

    /**
     * An empty key, or a key whose URL is missing or empty, falls back to defaultCoverKey. For
     * example, "Jazz" with no entry uses the default cover.
     */
    fun loadCover(coverKey: String): String? {
        var key = coverKey
        var coverUrl: String? = null

        if (!TextUtils.isEmpty(key)) {
            coverUrl = coverUrls[key]
        }

        if (TextUtils.isEmpty(coverUrl)) {
            key = defaultCoverKey
            coverUrl = coverUrls[key]
        }

        // coverUrl can still be null here when the default key has no entry in coverUrls.
        return cacheCover(key, coverUrl)
    }

    fun parseTrackMetadata(currentStreamMetadata: String?): TrackMetadata? {
        // A null metadata string is parsed as "".
        val streamDataParser = StreamDataParser(currentStreamMetadata ?: "")
        return resolveMetadata(streamDataParser.rawStreamData, streamDataParser.artist, streamDataParser.track)
    }

    //endregion

    companion object {
        private val TAG = MetadataDelegate::class.java.name

    }

} // end 'MetadataDelegate'
