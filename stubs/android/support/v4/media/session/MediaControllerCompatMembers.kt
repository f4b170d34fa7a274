/*
 * Adapter: androidx.media's MediaControllerCompat (served) under the callers' letters:
 * g registerCallback, i unregisterCallback.
 */
@file:JvmName("MediaControllerCompatMembers")
package android.support.v4.media.session

fun MediaControllerCompat.g(callback: MediaControllerCompat.Callback) = registerCallback(callback)
fun MediaControllerCompat.i(callback: MediaControllerCompat.Callback) = unregisterCallback(callback)
