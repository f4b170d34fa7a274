/*
 * Enumerates the two stream quality levels, low and high.
 */
package app.repo

enum class StreamQuality {
    LOW, HIGH
}
