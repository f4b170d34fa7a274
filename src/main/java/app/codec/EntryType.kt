package app.codec

import app.consent.error.DecodingError

/** How a vendor vector is written: as a bit field, or as a list of ids and id ranges. */
enum class EntryType(private val code: Int) {
    FIELD(0), RANGE(1);

    fun symbol(): String = code.toString()

    companion object {
        fun fromCode(code: Int): EntryType = values().firstOrNull { it.code == code } ?: throw DecodingError("unknown encoding type $code")
    }
}
