/*
 * Exception type raised when decoding fails, tagged with a fixed type string.
 */
package app.consent.error

class DecodingError(message: String) : Throwable(message) {
    val type: String = "DecodingError"
}
