/*
 * Converts between colour ints and hex strings, tolerating a missing leading '#' when parsing.
 */
package app.util2

import android.graphics.Color
import cyvotra.ConsentRegistry
import kotlin.math.roundToLong

internal fun toHexColor(color: Int): String {
    // Masking drops the alpha byte, so 0x80FF8000 formats as "#FF8000".
    return "#%06X".format(color and 0xFFFFFF)
}

internal fun String.parseColorOrNull(): Int? {
    return try {
        parseColor()
    } catch (t: Throwable) {
        ConsentRegistry.getLogger().logError("Error when parsing color with HEX<$this>", t)

        null
    }
}

internal fun String.parseColor(): Int {
    return if (startsWith("#")) Color.parseColor(this) else Color.parseColor("#$this")
}

/**
 * @param opacity from 0 to 1
 */
internal fun String.withAlpha(opacity: Double): String {
    // For example, opacity 0.5 gives 127.5, which rounds to 128, so "FF0000" becomes "80FF0000";
    // single-digit results gain a leading zero, and the result has no '#'.
    val int = (opacity * 255).roundToLong()
    val hex = java.lang.Long.toHexString(int).let {
        if (it.length == 1) "0$it" else it
    }
    return if (this[0] == '#') {
        hex + this.substring(1)
    } else {
        hex + this
    }
}
