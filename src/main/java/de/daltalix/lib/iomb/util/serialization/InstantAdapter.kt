/*
 * Stores an Instant as ISO-8601 text through toString and parses it back with Instant.parse, with
 * one shared instance.
 */
package de.daltalix.lib.iomb.util.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Instant

/** Moshi adapter: an Instant as its ISO-8601 text. */
class InstantAdapter private constructor() {
    @ToJson
    fun toJson(instant: Instant): String = instant.toString()

    /**
     * Text that is not ISO-8601 throws DateTimeParseException.
     */
    @FromJson
    fun fromJson(text: String): Instant = Instant.parse(text)

    companion object {
        @JvmField
        val a = InstantAdapter()
    }
}
