package de.telbevex.android.app2.view.traffic.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import ec.b_2
import ec.c_2
import i.a_2

/**
 * Google Map marker icons
 *
 *
 */
class MarkerIconCache(val context: Context) {

    /**
     * Holds one descriptor per resource id, so each icon bitmap is built once. A plain HashMap, so
     * use it from one thread only.
     */
    private val descriptorCache = HashMap<Int, b_2>()

    /**
     * The next lookup for any id rebuilds its descriptor.
     */
    fun clearCache() {

        descriptorCache.clear()
    }

    fun Drawable.toBitmap(): Bitmap? {

        // Icon bitmap
        return if (this is BitmapDrawable) {
            // The drawable's own bitmap is reused, not drawn again.
            this.bitmap
        } else {
            // Size comes from the intrinsic size. A drawable without one reports -1, and creating
            // the bitmap then throws.
            val bitmap = Bitmap.createBitmap(
                intrinsicWidth,
                intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Bounds must be set before drawing, or the drawable paints into an empty area.
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
            bitmap
        }
    }

    /**
     * Build pin icon
     *
     * @param resourceId Icon resource identifier
     *
     * @return Pin icon
     */
    fun getMarkerIcon(resourceId: Int): b_2 {

        // Already found in cache?
        val descriptor = descriptorCache[resourceId]
        if (descriptor != null) {

            return descriptor
        }

        // Get icon
        val newDescriptor =  createMarkerIcon(context, resourceId)

        // Add to cache
        descriptorCache[resourceId] = newDescriptor

        // Return the icon
        return newDescriptor
    }

    /**
     * Throws if the resource cannot be loaded as a drawable.
     */
    fun createMarkerIcon(context: Context, resourceId: Int): b_2 {

        // Bitmap icon
        val drawable = a_2.b(context, resourceId)!!
        val bitmap = drawable.toBitmap()!!

        // Return the icon
        return c_2.a(bitmap)
    }
}
