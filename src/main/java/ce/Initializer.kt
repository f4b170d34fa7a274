package ce

import android.content.Context
import daltalix.SzmTracker

/**
 * Called by AMSApp right after the measurement tracker has set the session up: starts it (default
 * config check, config fetch, dispatch of queued events) on the library's tracking thread.
 */
object Initializer {
    /**
     * JvmStatic lets Java call Initializer.start directly, without INSTANCE.
     */
    @JvmStatic
    fun start(context: Context) {
        SzmTracker.getInstance().startSession()
    }
}
