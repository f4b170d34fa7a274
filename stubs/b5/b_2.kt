/*
 * Adapter: `b5.b_2` is androidx.palette's Palette (served, palette 1.0.0): b from(bitmap);
 * Builder b clearFilters, a addTarget, c generate; Palette g dark vibrant swatch, f dark muted
 * swatch; Swatch d population, e rgb, f title text colour, b body text colour.
 */
package b5

import android.graphics.Bitmap
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target

object b_2 {
    @JvmStatic
    fun b(bitmap: Bitmap): Palette.Builder = Palette.from(bitmap)
}

fun Palette.Builder.b(): Palette.Builder = clearFilters()
fun Palette.Builder.a(target: Target): Palette.Builder = addTarget(target)
fun Palette.Builder.c(): Palette = generate()
fun Palette.g(): Palette.Swatch? = darkVibrantSwatch
fun Palette.f(): Palette.Swatch? = darkMutedSwatch
fun Palette.Swatch.d(): Int = population
fun Palette.Swatch.e(): Int = rgb
fun Palette.Swatch.f(): Int = titleTextColor
fun Palette.Swatch.b(): Int = bodyTextColor
