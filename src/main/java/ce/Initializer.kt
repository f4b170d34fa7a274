package ce

import android.content.Context

/** Called by AMSApp right after the measurement tracker is created: starts the measurement. */
object Initializer {
    @JvmStatic
    fun start(context: Context) {
    }
}
