package helpers

import android.app.Activity
import app.consent.UsercentricsHelper
import app.promo.AppRateDelegate

/**
 * What the main screen does once per start: counts the launch for the in-app review, and shows the
 * privacy-consent banner when consent is still to be asked (else applies the stored consents).
 */
class StartupTask(private val activity: Activity) {
    fun run() {
        // Called once per start; each call counts one more launch before the banner is handled.
        AppRateDelegate(activity).countLaunchAndMaybeReview()
        UsercentricsHelper.showFirstLayerIfNeeded(activity)
    }
}
