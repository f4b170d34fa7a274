/* Adapter: Compose's RoundRect(left, top, right, bottom, radiusX, radiusY) under its obfuscated name m1.k_2. */
package m1

import androidx.compose.ui.geometry.RoundRect

object k_2 {
    fun a(left: Float, top: Float, right: Float, bottom: Float, radiusX: Float, radiusY: Float): RoundRect =
        RoundRect(left, top, right, bottom, radiusX, radiusY)
}
