package app.promo

import android.app.Activity
import android.content.Context
import android.util.Log
import app.consent.CrashReporter
import ud.a
import ud.b
import ud.l
import ud.m
import ud.q

/**
 * Asks the user to review the app through the in-app review flow
 * once the app has been launched often enough.
 */
class AppRateDelegate (
    private val activity: Activity
) {

    private val tag = AppRateDelegate::class.java.simpleName

    private val launchCounterKey = "new_app_launch_counter"

    private val reviewManager = ud.d_2.a(activity)

    /**
     * Starts the review flow
     */
    private fun requestReview() {
        val manager = reviewManager

        // A failed request is logged and reported; on success the flow's completion is ignored.
        manager.b().b { request ->
            if (request.q()) {
                val reviewInfo = request.m()
                val flow = manager.a(activity, reviewInfo)
                flow.b {
                    // Nothing to do once the review flow has finished
                }
            } else {
                Log.w(tag, "startReviewFlow: requestReviewFlow().completed. fail", request.l())
                CrashReporter.recordException(IllegalStateException("Failed to request a review flow", request.l()))
            }
        }
    }

    /**
     * Increases the launch counter and calls the evaluation request method when the threshold is reached
     */
    fun countLaunchAndMaybeReview() {
        val settings = activity.getSharedPreferences("EVALUATION_SETTINGS", Context.MODE_PRIVATE)

        // A missing counter reads as 1, so review is first requested on the tenth call and on
        // every later call, since the counter is never reset.
        val launches = settings.getInt(launchCounterKey, 1)
        if (launches >= 10) {
            requestReview()
        }

        // Written after the check, so each call reads its own launch number.
        settings.edit()
                .putInt(launchCounterKey, launches + 1)
                .apply()
    }

}
