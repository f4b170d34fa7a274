/*
 * Looks up one track by artist and title and returns it as a TrackSearchResult. It builds an
 * encoded search term and formats it into the track_search_url string resource. It sends the
 * request through s_2 and g_2, reads the reply body with p_2 and parses it as JSON. Only the first
 * entry of the "results" array is used.
 */
package app.metadata

import am.g_2
import android.text.TextUtils
import jg.p_2
import org.json.JSONObject
import sm.s_2
import java.io.InputStreamReader
import java.net.URLEncoder
import sm.*
import jg.a
import jg.d
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.AMSApp

internal object ItunesTrackSearch {

    private val TAG = ItunesTrackSearch::class.java.simpleName

    @JvmStatic
    fun searchTrack(artist: String, title: String): TrackSearchResult? {
        var trackSearchResult: TrackSearchResult? = null
        try {
            // One non-empty part is enough; with artist "" and title "Song" the term becomes
            // "+Song".
            if (!TextUtils.isEmpty(artist) || !TextUtils.isEmpty(title)) {
                // Each part is URL-encoded so reserved characters stay inside the search term
                val searchTerm = "${URLEncoder.encode(artist, "UTF-8")}+${URLEncoder.encode(title, "UTF-8")}"
                // The resource string is used as a format pattern that takes the search term as
                // its only argument.
                val searchUri = AMSApp.getApp().getString(R.string.track_search_url, searchTerm)
                "getTrackSearch: searchTrackUri: $searchUri".toMain(TAG)

                val handler = s_2.b().a()
                val response = handler.d(g_2(searchUri))
                val jsonStr = p_2()
                        .a(InputStreamReader(response.j().e()))
                val resultObj = JSONObject(jsonStr.d().toString())
                "getTrackSearch result: $resultObj".toMain(TAG)

                // getInt throws if "resultCount" is missing, which lands in the catch below and
                // yields null.
                if (resultObj.getInt("resultCount") > 0) {
                    val array = resultObj.getJSONArray("results")
                    if (array.length() > 0) {
                        val first = array.getJSONObject(0)
                        // getString throws when any of these six keys is absent, so an entry
                        // missing even "collectionName" makes the whole search return null.
                        trackSearchResult = TrackSearchResult(first.getString("trackName"), first.getString("artistName"), first.getString("trackViewUrl"), first.getString("collectionName"), first.getString("primaryGenreName"), first.getString("artworkUrl100"))
                    }
                }
            }

        } catch (e: Exception) {
            // Every failure, from network to JSON, is only printed, and the method returns null.
            e.printStackTrace()
        }

        return trackSearchResult
    }

} // end 'ItunesTrackSearch'
