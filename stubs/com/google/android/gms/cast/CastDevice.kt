/*
 * Stand-in for play-services-cast's CastDevice (not served): the stand-in cast device, known by
 * its friendly name. Member as the app calls it: m() getFriendlyName.
 */
package com.google.android.gms.cast

class CastDevice internal constructor(private val friendlyName: String) {
    /** getFriendlyName */
    fun m(): String = friendlyName
}
