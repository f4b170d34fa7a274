/*
 * Sends log messages and throwables to Firebase Crashlytics. Cancellations and three common
 * connection failures (unknown host, socket timeout, refused connection) are dropped, so they are
 * never recorded.
 */
package app.consent

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReporter {

    fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    /**
     * Each check uses `is`, so subclasses of these four types are dropped as well.
     */
    fun recordException(throwable: Throwable) {
        if (throwable is CancellationException) {
            return
        }
        if (throwable is UnknownHostException) {
            return
        }
        if (throwable is SocketTimeoutException) {
            return
        }
        if (throwable is ConnectException) {
            return
        }
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

}
