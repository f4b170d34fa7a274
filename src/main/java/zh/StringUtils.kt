/*
 * Turns empty or whitespace-only text into null and keeps any other text as it is.
 */
package zh

object StringUtils {
    fun nullIfBlank(text: String): String? = text.ifBlank { null }
}
