/*
 * Keyboard action callback that clears the current focus on any IME action and ignores the scope
 * it receives.
 */
package app.dalnoza

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ContentLambda(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
