package app.metadata

import android.util.Log

/** Debug log of this text under [tag]. */
fun String.toMain(tag: String) {
    // Logs at debug priority, with the receiver string as the message.
    Log.d(tag, this)
}
