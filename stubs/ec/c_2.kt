/* Adapter: obfuscated name of com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps, served). */
package ec

import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object c_2 {
    /** fromBitmap */
    fun a(bitmap: Bitmap): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
}
