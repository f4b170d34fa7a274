package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import de.telbevex.android.app2.view.traffic.map.AutoHideToast
import kotlinx.coroutines.delay

/**
 * [AutoHideToast] placed by [modifier]: shows [text] while [condition] holds, and hands the
 * condition back as false (through [clearCondition]) once the toast has hidden itself, so the
 * next failure shows it again.
 */
@Composable
fun showAutoHideToast(modifier: Modifier, text: String, condition: Boolean, clearCondition: (Boolean) -> Unit) {
    // Keyed on condition: the timer restarts each time it turns true, and turning false cancels a
    // pending one.
    LaunchedEffect(condition) {
        if (condition) {
            // 7000 ms, so the condition is handed back as false after 7 s.
            delay(7000L)
            clearCondition(false)
        }
    }
    Box(modifier) {
        AutoHideToast(messageText = text, visible = condition)
    }
}
