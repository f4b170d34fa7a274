/*
 * Stand-in for android-maps-utils' ClusterManager (obfuscated rg.c_2; the library is not served
 * here). It keeps the items, groups them on a grid of cells about 100 dp wide at the map's zoom
 * (as the library's grid algorithm does), has its renderer draw the groups, re-groups when the
 * camera stops, and turns marker taps into item or cluster taps.
 */
package rg

import android.content.Context
import kotlin.math.floor
import kotlin.math.pow

class c_2<T : b_2>(private val context: Context, private val map: cc.c_2) :
    cc.c_2.OnCameraIdleListener, cc.c_2.OnMarkerClickListener {

    private val items = mutableListOf<T>()
    private var renderer: tg.b_2<T>? = null
    private var itemClickListener: ((T) -> Boolean)? = null
    private var clusterClickListener: ((a_2<T>) -> Boolean)? = null

    fun setRenderer(renderer: tg.b_2<T>) {
        this.renderer = renderer
    }

    fun addItems(newItems: Collection<T>) {
        items += newItems
    }

    fun clearItems() = items.clear()

    fun setOnClusterItemClickListener(listener: (T) -> Boolean) {
        itemClickListener = listener
    }

    fun setOnClusterClickListener(listener: (a_2<T>) -> Boolean) {
        clusterClickListener = listener
    }

    /** Groups the items at the map's current zoom and has the renderer draw the groups. */
    fun cluster() {
        val zoom = map.cameraPosition.zoom.toDouble()
        // Degrees covered by 100 dp at this zoom (256 dp show 360° at zoom 0).
        val cell = 100.0 * 360.0 / (256.0 * 2.0.pow(zoom))
        // Cells are plain latitude and longitude squares, while the library's grid works on
        // Mercator-projected points, so cells here differ away from the equator.
        val groups = items.groupBy { Pair(floor(it.getPosition().latitude / cell), floor(it.getPosition().longitude / cell)) }
        renderer?.render(groups.values.map { a_2(it) })
    }

    override fun onCameraIdle() = cluster()

    override fun onMarkerClick(marker: cc.c_2.Marker): Boolean {
        val r = renderer ?: return false
        r.itemOf(marker)?.let { return itemClickListener?.invoke(it) ?: false }
        r.clusterOf(marker)?.let { return clusterClickListener?.invoke(it) ?: false }
        return false
    }
}
