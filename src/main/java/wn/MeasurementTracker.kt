package wn

import android.app.Application
import android.content.Context
import com.innomos.android.ams.R
import daltalix.PrivacySetting
import daltalix.SzmTracker
import daltalix.ViewEvent

/**
 * The app's audience measurement, created once in AMSApp.onCreate: sets up the tree's measurement
 * session (daltalix, SZM) for the app's offer; ce.Initializer.start then starts it. Screens reach
 * it through the screen tracker ([tracking.ScreenTracker]), which logs one view event per screen.
 */
class MeasurementTracker(context: Context) {

    /**
     * The application context when there is one. The cast fails for a context that is not an
     * Application.
     */
    val application: Application = (context.applicationContext ?: context) as Application

    init {
        (SzmTracker.getInstance() as SzmTracker).startSession(
            application, application.getString(R.string.measure_offer_id), null, null, false, PrivacySetting.LIN
        )
    }

    companion object {
        /** Logs one view of the screen [name] (its category) to the running session. */
        @JvmStatic
        fun trackScreen(name: String) {
            // Each call logs one Appeared event, so callers control how often a screen is counted.
            SzmTracker.getInstance().logEvent(ViewEvent(ViewEvent.ViewState.Appeared, name, null))
        }
    }
}
