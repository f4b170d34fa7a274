/*
 * Exception type raised when encoding fails, tagged with a fixed type string.
 */
package app.consent.error

class EncodingError(message: String) : Throwable(message) {
    val type: String = "EncodingError"
}
