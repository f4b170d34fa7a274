/*
 * Stand-in for com.google.android.gms.maps.MapView (play-services-maps, obfuscated cc.e_2), which
 * needs Google Play services to draw a map. No map is drawn: the view names the camera and lists
 * the markers placed on its stand-in map (cc.c_2), one line each; tapping a line taps the marker,
 * tapping elsewhere taps the map at the camera's target. Like the real view it takes the lifecycle
 * calls, and getMapAsync (a) hands the map on once onCreate has run.
 */
package cc

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Locale

class e_2(context: Context) : FrameLayout(context) {

    private val map = c_2()
    private val pending = mutableListOf<g_2>()
    private val lines = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    /** The last lifecycle call received (onCreate ... onDestroy). */
    var state = "new"
        private set

    init {
        // What creating a real map view does first: the maps runtime comes up (icons can be built).
        vg.MapsRuntime.start()
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xF2))
        addView(lines)
        setOnClickListener { map.clickMap(map.cameraPosition.target) }
        map.onChanged = ::show
        show()
    }

    /** getMapAsync */
    fun a(callback: g_2) {
        if (state == "new" || state == "onDestroy") pending += callback else callback.a(map)
    }

    fun onCreate(savedInstanceState: Bundle?) {
        // The saved state is ignored here; the real view restores its map from this bundle.
        state = "onCreate"
        pending.toList().also { pending.clear() }.forEach { it.a(map) }
    }

    fun onStart() { state = "onStart" }
    fun onResume() { state = "onResume" }
    fun onPause() { state = "onPause" }
    fun onStop() { state = "onStop" }
    fun onDestroy() { state = "onDestroy" }

    private fun show() {
        lines.removeAllViews()
        val camera = map.cameraPosition
        lines.addView(TextView(context).apply {
            text = String.format(Locale.GERMANY, "Karte %.4f, %.4f · Zoom %.0f%s", camera.target.latitude, camera.target.longitude, camera.zoom, if (map.isTrafficEnabled) " · Verkehr" else "")
        })
        map.markers.forEach { marker ->
            lines.addView(TextView(context).apply {
                text = String.format(Locale.GERMANY, "📍 %s (%.4f, %.4f)", marker.title ?: "", marker.position.latitude, marker.position.longitude)
                setOnClickListener { map.clickMarker(marker) }
            })
        }
    }
}
