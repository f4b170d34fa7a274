/*
 * Builds schedulers for a lifecycle callback.
 */
package app.timer

internal class SchedulerFactory internal constructor() {
    fun createScheduler(lifecycleListenerCallback: () -> Unit): Schedulable {
        // 3 * 60 * 1000 = 180000 ms, which is three minutes.
        return PeriodicTimer(3 * 60 * 1000L, lifecycleListenerCallback)
    }

    companion object
}
