/*
 * Writes a UUID as its canonical text and reads it back with UUID.fromString.
 */
package de.daltalix.lib.iomb.util.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

/** Moshi adapter: a UUID as its text. */
class UUIDAdapter private constructor() {
    @ToJson
    fun toJson(uuid: UUID): String = uuid.toString()

    /**
     * Malformed text throws IllegalArgumentException.
     */
    @FromJson
    fun fromJson(text: String): UUID = UUID.fromString(text)

    companion object {
        @JvmField
        val a = UUIDAdapter()
    }
}
