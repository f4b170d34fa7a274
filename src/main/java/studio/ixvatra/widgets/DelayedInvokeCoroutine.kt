/*
 * Wraps a plain callback as a suspending block that takes a coroutine scope, so a launched
 * coroutine can postpone it.
 */
package studio.ixvatra.widgets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits 500 ms, then invokes the callback.
class DelayedInvokeCoroutine(private val callback: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the coroutine during this delay throws, so the callback never runs.
        delay(500L)
        callback()
    }
}
