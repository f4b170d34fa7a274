/*
 * Checks which exceptions CrashReporter.recordException passes on, by reading the recorded list of
 * the FirebaseCrashlytics instance in use. Four exceptions should be dropped and one ordinary
 * failure kept.
 */
package app.consent

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import org.junit.Assert.assertEquals
import org.junit.Test

class CrashReporterTest {
    /** Cancellations and connectivity failures are dropped; everything else reaches crash reporting. */
    @Test
    fun recordsOnlyRealFailures() {
        val recorded = FirebaseCrashlytics.getInstance().recorded
        // The instance is process-wide, so earlier tests' records are cleared before counting.
        recorded.clear()
        listOf(CancellationException(), UnknownHostException(), SocketTimeoutException(), ConnectException())
            .forEach { CrashReporter.recordException(it) }
        val real = IllegalStateException("boom")
        CrashReporter.recordException(real)
        // Comparing the whole list proves that all four were dropped and that the real failure
        // arrived exactly once.
        assertEquals(listOf<Throwable>(real), recorded.toList())
    }
}
