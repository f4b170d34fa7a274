/*
 * Stand-in for maps-compose's Marker/MarkerState (obfuscated vg): a line in the stand-in map naming
 * the marker and its position; clicking it calls onClick.
 */
package vg

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

@Composable
fun Marker(
    state: MarkerState = MarkerState(),
    title: String? = null,
    snippet: String? = null,
    icon: BitmapDescriptor? = null,
    onClick: (MarkerState) -> Boolean = { false },
) {
    val p = state.position
    // This stub ignores icon and snippet, which maps-compose draws as the marker's image and
    // info-window text.
    Text(
        String.format(Locale.GERMANY, "📍 %s (%.4f, %.4f)", title ?: "", p.latitude, p.longitude),
        Modifier.clickable { onClick(state) }.padding(vertical = 2.dp)
    )
}
