/*
 * Stand-in for android-maps-utils' DefaultClusterRenderer (obfuscated tg.b_2; the library is not
 * served here). It places one marker per cluster that shouldRenderAsCluster (U) accepts, titled
 * with its size, and one marker per item otherwise, after onBeforeClusterItemRendered (N) has
 * set up the item's MarkerOptions. Each drawing replaces the markers of the one before.
 */
package tg

import android.content.Context
import com.google.android.gms.maps.model.MarkerOptions
import rg.a_2

open class b_2<T : rg.b_2>(context: Context, private val map: cc.c_2?, clusterManager: rg.c_2<T>) {

    private val itemMarkers = HashMap<cc.c_2.Marker, T>()
    private val clusterMarkers = HashMap<cc.c_2.Marker, a_2<T>>()

    /** onBeforeClusterItemRendered */
    protected open fun N(item: T, markerOptions: MarkerOptions) {}

    /** shouldRenderAsCluster: the library's default minimum cluster size is 4. */
    protected open fun U(cluster: a_2<T>): Boolean = cluster.a() >= 4

    internal fun render(clusters: List<a_2<T>>) {
        val map = map ?: return
        (itemMarkers.keys + clusterMarkers.keys).forEach { map.removeMarker(it) }
        itemMarkers.clear()
        clusterMarkers.clear()
        for (cluster in clusters) {
            if (U(cluster)) {
                // The library gives clusters a size icon and no title; here the title shows the
                // size, with no icon.
                clusterMarkers[map.addMarker(MarkerOptions().position(cluster.position).title("${cluster.a()} Orte"))] = cluster
            } else {
                for (item in cluster.items) {
                    val options = MarkerOptions().position(item.getPosition()).title(item.getTitle()).snippet(item.a())
                    N(item, options)
                    itemMarkers[map.addMarker(options)] = item
                }
            }
        }
    }

    internal fun itemOf(marker: cc.c_2.Marker): T? = itemMarkers[marker]
    internal fun clusterOf(marker: cc.c_2.Marker): a_2<T>? = clusterMarkers[marker]
}
