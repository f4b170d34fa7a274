package app.dalnoza

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

// Tracks the focus state and calls onToggle when focus is lost.
internal class ToggleStateLambda(
    private val onToggle: () -> Unit,
    private val state: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(p1: FocusState) {
        val enabled = p1.isFocused
        // Acts only on a change, so repeated events with the same focus do nothing; onToggle runs
        // before the stored value updates.
        if (enabled != state.value) {
            if (!enabled) onToggle()
            state.value = enabled
        }
    }
}
