package app.codec

import app.codec.bits.BitBuffer
import app.consent.error.DecodingError

/** Reads a vendor vector written as a bit field: bit i (from 0) set means id i + 1. */
object RangeReader {
    fun read(value: String, maxId: Int): BitBuffer {
        if (value.length != maxId) throw DecodingError("bit field of $maxId bits expected, got ${value.length}")
        return BitBuffer().apply { value.forEachIndexed { i, bit -> if (FlagCodec.decodeFlag(bit.toString())) addValue(i + 1) } }
    }
}
