/*
 * Downloads the breaking-news feed from a URL built from string resources and turns it into a
 * NewsList. loadBreakingNews runs the request on the IO dispatcher and hands any non-blank body to
 * parseResponse. parseResponse turns each notification into a NewsItem, maps category numbers to
 * labels from a string-array resource and drops blank messages.
 */
package news

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.consent.CrashReporter
import app.consent.HttpClientFactory
import com.innomos.android.ams.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import sr.b0_2
import sr.z_2
import sr.*
import jg.*
import okhttp3.Request

class BreakingNewsRemoteSource(
    private val context: Context
) {

    private val tag = BreakingNewsRemoteSource::class.java.name
    /**
     * The radio id resource is substituted into the link format once, when the object is
     * constructed.
     */
    private val url: String = context.getString(
        R.string.breaking_news_link,
        context.getString(R.string.radio_id_no_test)
    )
    private val gson = jg.e_2()
    /**
     * The lazy delegate builds the client on first use, so it is only created once a download
     * actually runs.
     */
    private val service: z_2 by lazy {
        HttpClientFactory.createClient()
            .c(15, TimeUnit.SECONDS)
            .L(30, TimeUnit.SECONDS)
            .H(30, TimeUnit.SECONDS)
            .b()
    }

    /**
     * Downloads the breaking news from the remote server.
     *
     * @return [NewsList] parsed from the response, or null if no URL is set, the response body is blank
     * or it could not be parsed.
     */
    suspend fun loadBreakingNews(
    ): NewsList? {
        return withContext(Dispatchers.IO) {
            return@withContext if (TextUtils.isEmpty(url)) {
                null
            } else {
                val request = Request.Builder().r(url).d().b()
                val response = service.a(request).q()
                // When response.J() is false, the method throws an IllegalStateException carrying
                // response.l() instead of returning null.
                if (!response.J()) {
                    throw IllegalStateException("fail response: code: ${response.l()}")
                }
                val string: String? = response.d()?.m()
                if (string.isNullOrBlank()) {
                    null
                } else {
                    parseResponse(string)
                }
            }
        }
    }

    suspend fun fetchBreakingNews(): NewsList? = loadBreakingNews()

    fun parseResponse(json: String): NewsList? {
        return try {
            // Any Throwable from this point on, including a failing toLong on dateTime or endTime,
            // is caught below and makes the whole result null.
            val apiResponse = gson.h(json, BreakingNewsResponse::class.java)
            val newsList = mutableListOf<NewsItem>()
            // Process each notification in the response
            for (notification in apiResponse.notifications) {
                val newsItem = notification.let {
                    val startTime = it
                        .dateTime
                        .toLong()
                    val endTime = it
                        .endTime
                        .toLong()
                    // A category value of 2 becomes index 1, giving categories[1]. An unparsable
                    // value falls back to 4, giving index 3. A value of 0, or one past the array
                    // size, yields an empty title.
                    val category = try {
                        it.categoryInt.toInt()
                    } catch (ignored: Exception) {
                        4
                    }.minus(1).let { index ->
                        val categories = context
                            .resources
                            .getStringArray(R.array.breaking_news_categories)
                        if (index < 0 || index >= categories.size) {
                            ""
                        } else {
                            categories[index]
                        }
                    }
                    // Notifications with blank messages are skipped. Each kept item's hash is the
                    // notification's hashCode, which NewsItem also uses as its id.
                    if (it.message.isBlank()) {
                        null
                    } else {
                        NewsItem(
                            category,
                            message = it.message,
                            startTime,
                            endTime,
                            it.hashCode()
                        )
                    }
                }
                if (newsItem != null) {
                    newsList.add(newsItem)
                }
            }
            NewsList(
                newsList.toList(),
                apiResponse.newsFullUrl
            )
        } catch (e: Throwable) {
            // Logs the raw JSON and reports the error wrapped in a RuntimeException.
            Log.w(tag, "parseResponse: error processing: $json", e)
            CrashReporter.recordException(RuntimeException(e))
            // if parsing failed, return null
            null
        }
    }
}
