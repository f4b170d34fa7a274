/*
 * Stand-in for maps-compose's camera (CameraPositionState, rememberCameraPositionState, MapProperties,
 * MapUiSettings; obfuscated vg): keeps the camera position that updates move or animate it to.
 */
package vg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import cc.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position: CameraPosition by mutableStateOf(position)

    fun move(update: CameraUpdate) {
        position = update.applyTo(position)
    }

    /** No animation here: the camera is at the update's position when this returns. */
    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) = move(update)
}

@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }

data class MapProperties(val isMyLocationEnabled: Boolean = false, val isTrafficEnabled: Boolean = false)

data class MapUiSettings(val myLocationButtonEnabled: Boolean = true, val zoomControlsEnabled: Boolean = true)
