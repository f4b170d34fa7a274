package helpers

import android.app.Activity
import app.promo.AppRateDelegate

/** What the main screen does once per start: counts the launch for the in-app review. */
class StartupTask(private val activity: Activity) {
    fun run() {
        AppRateDelegate(activity).countLaunchAndMaybeReview()
    }
}
