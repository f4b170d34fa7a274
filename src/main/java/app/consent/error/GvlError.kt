/*
 * GVL exception type that keeps an optional cause and a fixed type string.
 */
package app.consent.error

class GvlError(override val message: String, cause: Throwable? = null) : Throwable(message, cause) {
    val type: String = "GVLError"
}
