/*
 * Stand-in for the Cast framework's CastSession (obfuscated `xa.d_2`): the session with the
 * stand-in cast device. It keeps the receiver volume the app sets (0..1) and the queue items the
 * cast player sent to the device ([queue]). Members as the app calls
 * them: p() getCastDevice, r() getVolume, s(double) setVolume.
 */
package xa

import com.google.android.gms.cast.CastDevice
import java.io.IOException

class d_2 internal constructor(private val device: CastDevice) : o_2() {
    /**
     * Fixed here; a real session reports the receiver's volume.
     */
    private var volume = 0.5

    /** The queue items the device received in this session, in order. */
    val queue = ArrayList<wa.o_2>()

    /** getCastDevice */
    fun p(): CastDevice = device

    /** getVolume: the receiver volume, 0..1. */
    fun r(): Double = volume

    /** setVolume: the device keeps the level within 0..1; without a connection it fails. */
    @Throws(IOException::class)
    fun s(level: Double) {
        if (!connected) throw IOException("not connected to the cast device")
        volume = level.coerceIn(0.0, 1.0)
    }
}
