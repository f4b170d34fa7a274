/*
 * Stand-in and adapter for the Play in-app review (com.google.android.play:review), called under
 * obfuscated names. `d_2.a(activity)` = ReviewManagerFactory.create: there is no Play Store here, so
 * it hands out the library's own FakeReviewManager (the last one is kept in [d_2.last]).
 * Manager: `b()` = requestReviewFlow, `a(activity, info)` = launchReviewFlow. Task: `b {}` =
 * addOnCompleteListener, `q()` = isSuccessful, `m()` = result, `l()` = exception.
 */
package ud

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager

object d_2 {
    @Volatile
    var last: FakeReviewManager? = null
        private set

    /**
     * No review dialog shows, unlike Play: FakeReviewManager's tasks just succeed.
     */
    fun a(context: Context): ReviewManager = FakeReviewManager(context).also { last = it }
}

fun ReviewManager.b(): Task<ReviewInfo> = requestReviewFlow()

fun ReviewManager.a(activity: Activity, info: ReviewInfo): Task<Void> = launchReviewFlow(activity, info)

fun <T> Task<T>.b(listener: (Task<T>) -> Unit): Task<T> = addOnCompleteListener { listener(it) }

fun <T> Task<T>.q(): Boolean = isSuccessful

fun <T> Task<T>.m(): T = result

fun <T> Task<T>.l(): Exception? = exception
