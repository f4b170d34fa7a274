/*
 * Lets callers start and stop periodic work without knowing its timing.
 */
package app.timer

internal interface Schedulable {
    fun start()
    fun cancel()
}
