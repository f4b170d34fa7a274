/*
 * Adapter: androidx.media's MediaControllerCompat (served) under the callers' letters:
 * g registerCallback, i unregisterCallback, f getTransportControls (d playFromMediaId, b play, a pause).
 */
@file:JvmName("MediaControllerCompatMembers")
package android.support.v4.media.session

fun MediaControllerCompat.g(callback: MediaControllerCompat.Callback) = registerCallback(callback)
fun MediaControllerCompat.i(callback: MediaControllerCompat.Callback) = unregisterCallback(callback)

/** f getTransportControls; TransportControls d playFromMediaId, b play, a pause. */
fun MediaControllerCompat.f(): MediaControllerCompat.TransportControls = transportControls
fun MediaControllerCompat.TransportControls.d(mediaId: String, extras: android.os.Bundle?) = playFromMediaId(mediaId, extras)
fun MediaControllerCompat.TransportControls.b() = play()
fun MediaControllerCompat.TransportControls.a() = pause()
