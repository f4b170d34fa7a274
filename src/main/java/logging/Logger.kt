package logging

import android.util.Log
import consent.model.LogLevel

/** The consent code's debug log. */
interface Logger {
    fun debug(message: String)
}

/** Writes to the Android log what the app's logger level lets through (NONE: nothing). */
class LevelLogger(private val level: LogLevel) : Logger, bi.Logger {
    override fun debug(message: String) = logDebug(message, null)
    /**
     * A message goes out only when the configured level is at least its own.
     */
    override fun logDebug(message: String, e: Throwable?) { if (level >= LogLevel.DEBUG) Log.d(TAG, message, e) }
    override fun logWarning(message: String, e: Throwable?) { if (level >= LogLevel.WARNING) Log.w(TAG, message, e) }
    override fun logError(message: String, e: Throwable?) { if (level >= LogLevel.ERROR) Log.e(TAG, message, e) }

    private companion object {
        const val TAG = "Consent"
    }
}
