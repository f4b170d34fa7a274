/*
 * Common contract letting callers start, stop and free either playback source.
 */
package app.player3

interface PlayerDelegate {
    fun play()
    fun stop()
    fun release()
}
