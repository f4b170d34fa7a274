/*
 * Polls a news-time repository on an hourly schedule while a connection is reported, passing each
 * successful result to the callback. Connection changes start or stop one coroutine job in the
 * supplied scope, tracked by isRunning and updateJob. The job fetches immediately, then at minute
 * 36 and minute 6 of each hour, until cancelled.
 */
package app.newstime

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import news.time.NewsTime
import news.time.NewsTimeRepo
import news.time.NewsTimeResult
import java.util.Calendar

class NewsTimeUpdater(
    context: Context,
    private val serviceScope: CoroutineScope,
    private val onNewsTimeUpdate: (NewsTime) -> Unit,
) {

    private val tag =
        NewsTimeUpdater::class.java.simpleName

    private val newsTimeClient =
        NewsTimeRepo(context)

    private var isRunning = false

    private var updateJob: Job? = null

    /**
     * A connected report starts the schedule only if none is running, so repeated reports keep the
     * current timing.
     */
    fun onAutoConnectionChange(isConnected: Boolean) {
        Log.d(tag, "onAutoConnectionChange: isConnected = $isConnected")
        if (isConnected) {
            if (!isRunning) startNewsTimeUpdate()
        } else stopNewsTimeUpdate()
    }

    fun setCarConnected(isConnected: Boolean) = onAutoConnectionChange(isConnected)

    private val mainWindowStartMinute = 6

    private val mainWindowEndMinute = 36

    /**
     * Counts minutes to the next minute 6. Minute 2 gives 4, minute 36 gives 30, and minute 6
     * itself gives 60.
     */
    private fun minutesUntilUpdate() =
        currentMinute().let { current ->
            if (current < mainWindowStartMinute) {
                mainWindowStartMinute - current
            } else {
                mainWindowStartMinute + (60 - current)
            }
        }

    private fun currentMinute(): Int =
        Calendar.getInstance().get(Calendar.MINUTE)

    private val updateInterval = 60_000L

    private fun startNewsTimeUpdate() {
        // Cancelling any active job first keeps at most one schedule running.
        if (updateJob?.isActive == true)
            updateJob?.cancel()

        isRunning = true
        updateJob = serviceScope.launch {

            /** Enter main Window [X:06..X:36] */
            launch {

                /** Fetch initial News-Time */
                checkNewsTime()

                ensureActive()

                /** Wait for next Update */
                val current = currentMinute()
                // Starting at 10:20, it fetches now, waits 16 minutes, fetches at 10:36, then
                // waits 30 minutes until 11:06.
                if (current in (mainWindowStartMinute + 1)..mainWindowEndMinute) {
                    delay((mainWindowEndMinute - current) * updateInterval)
                    checkNewsTime()
                }

                ensureActive()
                delay(minutesUntilUpdate() * updateInterval)

                checkNewsTime()

                while (true) {

                    /** Main Window */
                    ensureActive()
                    // Thirty minutes after minute 6 is minute 36. The next wait returns to minute
                    // 6, so there are two fetches per hour.
                    delay((mainWindowEndMinute - mainWindowStartMinute) * updateInterval)
                    checkNewsTime()

                    ensureActive()
                    delay(minutesUntilUpdate() * updateInterval)

                    /** Sub Window */
                    checkNewsTime()
                }
            }
        }
    }

    private suspend fun checkNewsTime() {
        Log.d(tag, "checkNewsTime: current minutes = ${currentMinute()}")
        // A failure is only logged, so errors never end the loop.
        when (val newsTimeResult = newsTimeClient.loadNewsTime()) {
            is NewsTimeResult.Success -> {
                newsTimeResult.newsTime
                    .also {
                        Log.d(tag, "checkNewsTime: success = $it")

                        onNewsTimeUpdate(it)
                    }
            }
            is NewsTimeResult.Failure -> Log.w(tag, "checkNewsTime: failure", newsTimeResult.error)
        }
    }

    private fun stopNewsTimeUpdate() {
        updateJob?.cancel()
        // Resetting this lets the next connected report start a fresh schedule.
        isRunning = false
    }
}
