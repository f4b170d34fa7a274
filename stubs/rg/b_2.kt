/*
 * Stand-in for android-maps-utils' ClusterItem (com.google.maps.android.clustering, obfuscated
 * rg.b_2; the library is not served here): a point on the map with a title and a snippet (a()).
 */
package rg

import com.google.android.gms.maps.model.LatLng

interface b_2 {
    fun getPosition(): LatLng
    fun getTitle(): String?

    /** getSnippet */
    fun a(): String?
}
