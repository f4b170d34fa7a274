/* Adapter: the app's theme colours (app.theme) under their obfuscated names no.a_2, as the decompiled list item reads them (Color as Long). */
package no

import app.theme.DistanceTextColor
import app.theme.ParkingAlmostFullColor
import app.theme.ParkingFreeColor
import app.theme.ParkingFullColor

object a_2 {
    /** DistanceTextColor */
    fun j(): Long = DistanceTextColor.value.toLong()

    /** ParkingFullColor (also the selected item's icon tint) */
    fun m(): Long = ParkingFullColor.value.toLong()

    /** ParkingAlmostFullColor */
    fun n(): Long = ParkingAlmostFullColor.value.toLong()

    /** ParkingFreeColor */
    fun f(): Long = ParkingFreeColor.value.toLong()
}
