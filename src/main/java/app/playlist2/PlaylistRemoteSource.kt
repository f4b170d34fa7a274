/*
 * Fetches a playlist over HTTP and parses the JSON body into PlaylistItems entries. The playlist
 * key is inserted into a URL string resource, and the blocking OkHttp call runs on the IO
 * dispatcher. Any unsuccessful status code is thrown as an IllegalStateException for the caller to
 * handle.
 */
package app.playlist2

import android.content.Context
import com.google.gson.Gson
import com.innomos.android.ams.R
import app.consent.HttpClientFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class PlaylistRemoteSource(private val context: Context) {
    private val gson: Gson = Gson()

    /**
     * Built on first use from the shared factory, with a 15 second connect timeout and 30 second
     * read and write timeouts.
     */
    private val client: OkHttpClient by lazy {
        HttpClientFactory.createClient()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    suspend fun loadPlaylist(playlistKey: String): List<PlaylistItems.Item> {
        return withContext(Dispatchers.IO) {
            val apiUrl = context.getString(R.string.playlist_url, playlistKey)
            val request = Request.Builder().url(apiUrl).get().build()
            val response = client.newCall(request).execute()
            if (!response.isSuccessful) {
                throw IllegalStateException("fail response: code:${response.code}")
            }
            val responseBody = response.body?.string()
            gson.fromJson(responseBody, PlaylistItems::class.java)
        }
    }
}
