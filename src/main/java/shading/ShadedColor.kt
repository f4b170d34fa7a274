package shading

import app.util2.parseColor
import app.util2.toHexColor
import app.util2.withAlpha

/** One text colour in four tones: a() full, d() 80 %, b() 16 %, c() 2 % (as ARGB hex). */
class ShadedColor(private val full: String, private val tone80: String, private val tone16: String, private val tone2: String) {
    fun a(): String = full
    fun b(): String = tone16
    fun c(): String = tone2
    fun d(): String = tone80
}

object ShadedColorFactory {
    fun create(color: String): ShadedColor {
        // The input is parsed and written back as hex first, so all four tones derive from the
        // same value.
        val hex = toHexColor(color.parseColor())
        // Arguments go in constructor order (full, 80 %, 16 %, 2 %), not in the order a() to d().
        return ShadedColor(hex, hex.withAlpha(0.8), hex.withAlpha(0.16), hex.withAlpha(0.02))
    }
}
