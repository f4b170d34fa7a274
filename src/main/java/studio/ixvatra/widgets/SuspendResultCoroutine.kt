package studio.ixvatra.widgets

import androidx.compose.material3.g_2
import androidx.compose.material3.b
import kotlinx.coroutines.CoroutineScope

// Runs the suspending call on the given state.
class SuspendResultCoroutine(private val action: g_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused; this awaits b on the wrapped g_2 instance.
        action.b()
    }
}
