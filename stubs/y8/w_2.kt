/*
 * Stand-in for ExoPlayer's cast extension SessionAvailabilityListener (obfuscated `y8.w_2`;
 * extension-cast is not served): a onCastSessionAvailable, b onCastSessionUnavailable.
 */
package y8

interface w_2 {
    fun a()
    fun b()
}
