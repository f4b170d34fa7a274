/*
 * No-argument callback that hides the location toast by writing false to the given state.
 */
package de.telbevex.android.app2.view.traffic.map

import androidx.compose.runtime.MutableState

class ClearFlagCallbackA(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setLocationToastVisible(visible, false)
    }
}
