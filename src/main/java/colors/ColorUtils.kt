package colors

import app.util2.parseColorOrNull
import app.util2.toHexColor
import app.util2.withAlpha

/** The banner theme's colour helpers, handing on to the UI utilities in app.util2. */
object ColorUtils {
    /**
     * A null colour string gives null instead of failing.
     */
    fun parseColor(color: String?): Int? = color?.parseColorOrNull()
    fun formatColor(color: Int): String = toHexColor(color)
    fun applyOpacity(color: String, opacity: Double): String = color.withAlpha(opacity)
}
