/*
 * Stand-in for android-maps-utils' Cluster (obfuscated rg.a_2; the library is not served here):
 * items that lie close together at the current zoom; a() is getSize.
 */
package rg

import com.google.android.gms.maps.model.LatLng

class a_2<T : b_2> internal constructor(val items: List<T>) {
    /** The items' mean position. */
    val position: LatLng = LatLng(items.map { it.getPosition().latitude }.average(), items.map { it.getPosition().longitude }.average())

    /** getSize */
    fun a(): Int = items.size
}
