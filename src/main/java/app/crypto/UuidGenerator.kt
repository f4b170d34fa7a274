/*
 * Produces a new random UUID in its 36-character hyphenated string form.
 */
package app.crypto

import java.util.UUID

object UuidGenerator {
    fun next(): String = UUID.randomUUID().toString()
}
