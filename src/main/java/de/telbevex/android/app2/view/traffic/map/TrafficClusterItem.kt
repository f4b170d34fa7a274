/*
 * Carries a pin's position, title, snippet, congested flag and MapPin resource. ClusterRenderer
 * casts each item to this type and uses the selected icon while congested is true.
 */
package de.telbevex.android.app2.view.traffic.map

import com.google.android.gms.maps.model.LatLng
import rg.b_2
import app.traffic.MapPin

/**
 * Cluster item
 *
 * @param position Item position
 *
 */
class TrafficClusterItem(

    var congested: Boolean,
    private val position: LatLng,
    private val title: String,
    private val snippet: String,
    val pinResource: MapPin

) : b_2 {

    override fun a(): String {

        return snippet
    }

    override fun getPosition(): LatLng {

        return position
    }

    override fun getTitle(): String {

        return title
    }
}
