package app.encoding

import okio.Buffer
import java.io.EOFException

/**
 * Returns true when the first code points of this buffer contain no control characters
 * other than whitespace.
 */
internal fun Buffer.isProbablyUtf8(): Boolean {
    return try {
        val buffer = Buffer()
        // copyTo leaves this buffer unread. A multi-byte character cut off at byte 64 throws
        // EOFException, which yields false.
        copyTo(buffer, 0, size.coerceAtMost(64)) // Copy up to the first 64 bytes of source to buffer
        // At most 16 code points are checked, so a control character later in the buffer is not
        // seen.
        for (i in 0 until 16) {
            if (buffer.exhausted()) break
            val codePoint = buffer.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
        }
        true
    } catch (ignored: EOFException) {
        false
    }
}
