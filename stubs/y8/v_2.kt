/*
 * Stand-in for ExoPlayer's cast extension MediaItemConverter (obfuscated `y8.v_2`; extension-cast
 * is not served): turns a player MediaItem into the cast queue item a device loads (a =
 * toMediaQueueItem), and a queue item back into a MediaItem (toMediaItem).
 */
package y8

import t8.f2_2
import wa.o_2

interface v_2 {
    /** toMediaQueueItem */
    fun a(mediaItem: f2_2): o_2

    fun toMediaItem(mediaQueueItem: o_2): f2_2
}
