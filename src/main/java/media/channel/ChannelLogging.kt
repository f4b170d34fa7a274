/*
 * Writes a debug message under the given tag to Android's log.
 */
package media.channel

import android.util.Log

/** Debug log. */
fun logd(tag: String, message: String) {
    Log.d(tag, message)
}
