/*
 * Loads a playlist through PlaylistRemoteSource and turns each raw item into a PlayListItem with a
 * formatted duration and start time, wrapping the outcome in PlaylistResult. Any throwable from
 * loading or mapping is reported to CrashReporter and becomes an Error result, so loadPlaylist
 * returns a result instead of throwing.
 */
package app.playlist2

import android.content.Context
import android.util.Log
import app.consent.CrashReporter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class PlaylistRepo(context: Context) {
    private val tag = PlaylistRepo::class.java.simpleName
    private val remoteSource = PlaylistRemoteSource(context = context)

    /**
     * Durations arrive as HH:mm:ss and are shown as mm:ss, so 00:03:25 becomes 03:25 and any hour
     * part is dropped.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.GERMANY)
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY)
    private val minuteSecondFormat = SimpleDateFormat("mm:ss", Locale.GERMANY)
    /**
     * Start times are shown in the default time style of the device locale.
     */
    private val startTimeFormat = DateFormat.getTimeInstance()

    suspend fun loadPlaylist(playlistKey: String): PlaylistResult {
        return try {
            val response = remoteSource.loadPlaylist(playlistKey)
            PlaylistResult.Success(
                 response.map { x ->
                     PlayListItem(
                         track = x.title,
                         artist = x.artist,
                         duration = prepareDateText(timeFormat, x.duration, minuteSecondFormat) ?: "",
                         startTime = prepareDateText(dateTimeFormat, x.time, startTimeFormat) ?: ""
                     )
                }
            )
        } catch (e: Throwable) {
            // The reported exception wraps the cause, while the Error result carries the original
            // throwable.
            val error = IllegalStateException(e)
            CrashReporter.recordException(error)
            PlaylistResult.Error(e)
        }
    }

    /**
     * Returns null when parsing fails, which is reported and logged, or when formatting fails,
     * which is silent. loadPlaylist turns that null into an empty string.
     */
    fun prepareDateText(inFormat: DateFormat, sourceDate: String, outFormat: DateFormat): String? {
        val date = try {
            inFormat.parse(sourceDate)
        } catch (e: Throwable) {
            val message = "prepareDateText: fail to parse date [$sourceDate]"
            CrashReporter.recordException(IllegalArgumentException(message, e))
            Log.d(tag, message, e)
            null
        }

        return try {
            date?.let { outFormat.format(it) }
        } catch (e: Throwable) {
            null
        }
    }
}
