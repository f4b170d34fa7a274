/*
 * Builds a text id from the current milliseconds followed by a random number below 10000.
 */
package app.util

import app.time.CurrentTimeProvider
import kotlin.random.Random

object IdGenerator {
    fun createId(): String {
        return "${CurrentTimeProvider().timeMillis()}${Random.nextInt(0, 10000)}"
    }
}
