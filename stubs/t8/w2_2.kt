/*
 * Adapter: `t8.w2_2` is ExoPlayer's PlaybackException (served): p errorCode, e() getErrorCodeName.
 */
package t8

import com.google.android.exoplayer2.PlaybackException

typealias w2_2 = PlaybackException

val PlaybackException.p: Int get() = errorCode
fun PlaybackException.e(): String = errorCodeName
