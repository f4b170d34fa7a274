/*
 * Stand-in for the outside library that AMSApp starts under the obfuscated name
 * `ce.Initializer.start(context)` (its purpose can't be told from the code; it runs right before
 * crash reporting is set up). Keeps the context it was started with.
 */
package ce

import android.content.Context

object Initializer {
    @Volatile
    var context: Context? = null
        private set

    @JvmStatic
    fun start(context: Context) {
        this.context = context.applicationContext
    }
}
