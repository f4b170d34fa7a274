/*
 * Derives four text sizes from one base in steps of 2; for example, base 14 gives 16, 14, 12 and
 * 10.
 */
package ui.theme

internal data class UCFontSize(
    val title: Float,
    val body: Float,
    val small: Float,
    val tiny: Float
) {
    companion object {
        fun fromBaseSize(baseSize: Float): UCFontSize = UCFontSize(
            title = baseSize + 2.0F,
            body = baseSize,
            small = baseSize - 2.0F,
            tiny = baseSize - 4.0F
        )
    }
}
