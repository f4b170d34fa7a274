package app.codec

import app.consent.error.DecodingError

/** A yes/no as one bit. */
object FlagCodec {
    fun encodeFlag(value: Boolean): String = if (value) "1" else "0"

    fun decodeFlag(value: String): Boolean = when (value) {
        "1" -> true
        "0" -> false
        else -> throw DecodingError("invalid bit: $value")
    }
}
