/*
 * Logger that drops every debug, warning and error message and throwable.
 */
package cyvotra

import bi.Logger

class NoOpLogger : Logger {
    override fun logDebug(message: String, e: Throwable?) {}
    override fun logWarning(message: String, e: Throwable?) {}
    override fun logError(message: String, e: Throwable?) {}
}
