package de.telbevex.android.app2.view.traffic.map

import android.content.Context
import ec.U

/**
 * Map pins clustering support
 *
 * @param context Android context
 * @param map Google Map instance
 * @param clusterManager Cluster manager
 *
 */
class ClusterRenderer<ItemType : rg.b_2>(

    context: Context,
    map: cc.c_2?,
    clusterManager: rg.c_2<ItemType>,
    private val markerIconsCache: MarkerIconCache

) : tg.b_2<ItemType>(context, map, clusterManager) {

    /**
     * Configure item marker
     *
     * Set cluster items icons
     *
     * @param item Item object
     * @param markerOptions Item marker options
     */
    override fun N(item: ItemType, markerOptions: ec.i_2) {

        // Cast to type
        item as TrafficClusterItem

        // Select icon
        val resourceId = if (item.congested) {

            // Selected icon has preference
            item.pinResource.selectedIcon
        }
        else {

            // Normal icon
            item.pinResource.normalIcon
        }

        // Get marker icon
        markerOptions.U(markerIconsCache.getMarkerIcon(resourceId))
    }

    /**
     * Check if the group should be clustered
     *
     * @param cluster The group in question
     *
     * @return If the group should be clustered
     */
    override fun U(cluster: rg.a_2<ItemType>): Boolean {

        // A cluster should have at least 3 items
        return cluster.a() >= 3
    }
}
