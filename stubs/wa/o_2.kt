/*
 * Stand-in for play-services-cast's MediaQueueItem (obfuscated `wa.o_2`; not served): one item of
 * the cast device's queue. Built as the app builds it: o_2.a_2(mediaInfo) Builder, a() build.
 */
package wa

import com.google.android.gms.cast.MediaInfo

class o_2 private constructor(val mediaInfo: MediaInfo) {
    /** MediaQueueItem.Builder */
    class a_2(private val mediaInfo: MediaInfo) {
        /** build */
        fun a() = o_2(mediaInfo)
    }
}
