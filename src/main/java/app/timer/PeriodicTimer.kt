/*
 * Runs a callback once at start, then every periodMillis until cancel.
 */
package app.timer

import java.util.Timer
import java.util.TimerTask

internal class PeriodicTimer internal constructor(
    private val periodMillis: Long,
    private val lifecycleListenerCallback: () -> Unit,
) : Schedulable {
    private var timer: Timer? = null

    override fun start() {
        // Immediately firing first lifecycle event
        lifecycleListenerCallback()
        // Then starting timer for timed lifecycle events
        timer = Timer(true).also {
            it.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's background thread, not the caller's.
                    lifecycleListenerCallback()
                }
            }, periodMillis, periodMillis)
        }
    }

    override fun cancel() {
        timer?.cancel()
        // Cleared so that a later start builds a new Timer.
        timer = null
    }
}
