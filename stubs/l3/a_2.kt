/*
 * Adapter: `l3.a_2` is androidx.core's ContextCompat (served): p startForegroundService.
 */
package l3

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

object a_2 {
    @JvmStatic
    fun p(context: Context, intent: Intent) = ContextCompat.startForegroundService(context, intent)
}
