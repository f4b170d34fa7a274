/*
 * Callback that stores each received Boolean in the wrapped MutableState.
 */
package settings.screen

import androidx.compose.runtime.MutableState

class ToggleStateSetter(
    private val state: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        state.value = isEnabled
    }
}
