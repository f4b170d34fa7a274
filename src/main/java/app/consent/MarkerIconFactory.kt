/*
 * Turns a drawable resource into a tinted bitmap descriptor for Google Maps markers.
 */
package app.consent

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object MarkerIconFactory {

    fun createMarkerIcon(context: Context, @DrawableRes drawableResId: Int, tintColor: Int): BitmapDescriptor {
        // The `!!` throws NullPointerException if the resource cannot be loaded.
        val drawable = ContextCompat.getDrawable(context, drawableResId)!!
        // The bitmap takes the drawable's intrinsic size. A drawable without one, such as a plain
        // colour that reports -1, makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        // The tint is set before drawing so that the bitmap captures the tinted pixels.
        DrawableCompat.setTint(drawable, tintColor)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

}
