package de.telbevex.android.app2.view.traffic.map

import androidx.compose.runtime.MutableState

/** Shows or hides the location toast of [LocationTrafficToast]. */
fun setLocationToastVisible(visible: MutableState<Boolean>, value: Boolean) {
    // Every composable reading this state recomposes when it changes.
    visible.value = value
}
