/* Adapter: obfuscated name of com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps, served). */
package ec

typealias BitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptor
