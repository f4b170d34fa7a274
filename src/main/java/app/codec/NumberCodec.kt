package app.codec

import app.codec.value.IntValue
import app.consent.error.DecodingError
import app.consent.error.EncodingError

/** Whole numbers as fixed-width bit strings ("0"/"1"), most significant bit first. */
object NumberCodec {
    fun encodeNumber(value: IntValue, bits: Int): String {
        val text = Integer.toBinaryString(value.value)
        if (value.value < 0 || text.length > bits) throw EncodingError("${value.value} does not fit in $bits bits")
        return text.padStart(bits, '0')
    }

    fun decodeNumber(value: String, bits: Int): Long {
        if (value.length != bits || value.any { it != '0' && it != '1' }) throw DecodingError("invalid bit length or bits: $value")
        return value.toLong(2)
    }
}
