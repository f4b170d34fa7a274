/*
 * Stand-in for maps-compose's GoogleMap (com.google.maps.android.compose, obfuscated vg), which
 * can't be resolved here and whose renderer needs Google Play services. No map is drawn: a plain
 * Box names the camera and lists the markers placed in it (title and position); it keeps the
 * camera, delivers map taps and long presses (as positions under the finger) and marker clicks.
 */
package vg

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import kotlin.math.pow

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapClick: ((LatLng) -> Unit)? = null,
    onMapLongClick: ((LatLng) -> Unit)? = null,
    content: @Composable () -> Unit = {},
) {
    // What creating a real map view does first: the maps runtime comes up (icons can be built).
    MapsRuntime.start()
    val onTap = rememberUpdatedState(onMapClick)
    val onLongPress = rememberUpdatedState(onMapLongClick)
    // properties and uiSettings are ignored, unlike the real map.
    Box(
        modifier
            .testTag("GoogleMap")
            .background(Color(0xFFE8EEF2))
            .pointerInput(cameraPositionState) {
                detectTapGestures(
                    onTap = { onTap.value?.invoke(cameraPositionState.positionAt(it, size, density)) },
                    onLongPress = { onLongPress.value?.invoke(cameraPositionState.positionAt(it, size, density)) },
                )
            }
    ) {
        Column(Modifier.padding(8.dp)) {
            val target = cameraPositionState.position.target
            Text(String.format(Locale.GERMANY, "Karte %.4f, %.4f · Zoom %.0f", target.latitude, target.longitude, cameraPositionState.position.zoom))
            content()
        }
    }
}

/** The position under [offset] (px in a [size] box), the camera target being the box's centre. */
private fun CameraPositionState.positionAt(offset: Offset, size: IntSize, density: Float): LatLng {
    // Flat scale, unlike the map's Mercator projection: at zoom 0 and density 1, one px is about
    // 1.41°.
    val degreesPerPx = 360.0 / (256.0 * density * 2.0.pow(position.zoom.toDouble()))
    val target = position.target
    return LatLng(
        target.latitude - (offset.y - size.height / 2f) * degreesPerPx,
        target.longitude + (offset.x - size.width / 2f) * degreesPerPx,
    )
}
