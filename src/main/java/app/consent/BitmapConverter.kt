package app.consent

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/** Draws a drawable into a bitmap of its intrinsic size. */
object BitmapConverter {
    fun toBitmap(drawable: Drawable): Bitmap = drawable.toBitmap()
}
