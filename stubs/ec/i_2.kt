/* Adapter: obfuscated name of com.google.android.gms.maps.model.MarkerOptions (play-services-maps, served); U = icon. */
package ec

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.MarkerOptions

typealias i_2 = MarkerOptions

/** icon */
fun MarkerOptions.U(icon: BitmapDescriptor): MarkerOptions = icon(icon)
