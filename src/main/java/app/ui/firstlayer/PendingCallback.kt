/*
 * Holds a replaceable listener and delivers non-null results to it on the current core instance's
 * dispatcher.
 */
package app.ui.firstlayer

import app.core.CoreInstance

internal class PendingCallback<T>(
    var listener: ((T) -> Unit)? = null
) {
    /**
     * Nothing is delivered for a null result, no current instance or no dispatcher. The listener
     * is read when the dispatched block runs, not when it is queued.
     */
    fun deliverResult(result: T?) {
        val value = result ?: return
        val state = CoreInstance.current()?.state()
        state?.dispatcher()?.dispatch {
            listener?.invoke(value)
        }
    }
}
