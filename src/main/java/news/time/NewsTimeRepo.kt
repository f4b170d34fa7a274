/*
 * Loads the news time for a radio id read once from a string resource and turns the outcome into a
 * result. Success carries the data. Failure carries the thrown cause, which is first reported to
 * CrashReporter wrapped in an IllegalStateException.
 */
package news.time

import android.content.Context
import app.consent.CrashReporter
import com.innomos.android.ams.R

class NewsTimeRepo(context: Context) {
    private val tag = NewsTimeRepo::class.java.simpleName

    private val radioId: String = context.getString(R.string.radio_id_no_test)
    private val remoteSource = NewsTimeRemoteSource(context)

    suspend fun loadNewsTime(): NewsTimeResult = try {
        NewsTimeResult.Success(
            newsTime = remoteSource.loadNewsTime(radioId)
        )
    } catch (cause: Throwable) {
        CrashReporter.recordException(IllegalStateException(cause))

        NewsTimeResult.Failure(
            cause = cause
        )
    }
}
