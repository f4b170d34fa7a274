package wn

import android.content.Context

/**
 * The app's audience measurement, created once in AMSApp.onCreate. Screens reach it through the
 * screen tracker ([tracking.ScreenTracker]).
 */
class MeasurementTracker(context: Context) {

    val context: Context = context.applicationContext ?: context

    companion object {
        /** The screens seen, in order. */
        @JvmStatic
        val screens: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

        /** Logs one view of the screen [name]. */
        @JvmStatic
        fun trackScreen(name: String) {
            screens += name
        }
    }
}
