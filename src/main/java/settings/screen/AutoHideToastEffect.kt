/*
 * Schedules an automatic dismissal for a visible toast. A coroutine on scope waits 7,000 ms and
 * then calls onDismiss(false); the returned dispose handler cancels it, so if the effect is
 * disposed first, onDismiss is not called.
 */
package settings.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutoHideToastEffect(
    private val visible: Boolean,
    private val scope: CoroutineScope,
    private val onDismiss: (auto: Boolean) -> Unit,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // Stays null when not visible, so the dispose handler then has nothing to cancel.
        var job: Job? = null
        if (visible) {
            job = scope.launch {
                val workerDelayMilliseconds = 7_000L
                delay(workerDelayMilliseconds)
                onDismiss(false)
            }
        }
        return disposableEffectScope.onDispose {
            job?.cancel()
        }
    }
}
