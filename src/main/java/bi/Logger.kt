/*
 * Debug, warning and error logging, each with an optional throwable.
 */
package bi

/** The consent UI's log. */
interface Logger {
    fun logDebug(message: String, e: Throwable? = null)
    fun logWarning(message: String, e: Throwable? = null)
    fun logError(message: String, e: Throwable? = null)
}
