/*
 * Fetches the news time for a radio id with a blocking HTTP GET run on the IO dispatcher, and
 * parses the JSON body into NewsTime with Gson. The client is built on first use, with a 15 second
 * connect timeout and 30 second read and write timeouts.
 */
package news.time

import android.content.Context
import app.consent.HttpClientFactory
import com.google.gson.Gson
import com.innomos.android.ams.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.util.concurrent.TimeUnit

class NewsTimeRemoteSource(
    private val context: Context
) {
    private val gson = Gson()

    private val client by lazy {
        HttpClientFactory.createClient()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    suspend fun loadNewsTime(radioId: String): NewsTime = withContext(Dispatchers.IO) {
        // The radio id is substituted into the URL format string from resources.
        val newsTimeUrl: String = context.getString(R.string.news_time_url, radioId)

        val request = Request.Builder()
            .url(newsTimeUrl)
            .get()
            .build()

        val response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            // Any status outside 200–299 throws IllegalStateException, for example with the
            // message fail response: code:404.
            error("fail response: code:${response.code}")
        }

        gson.fromJson(response.body?.string(), NewsTime::class.java)
    }
}
