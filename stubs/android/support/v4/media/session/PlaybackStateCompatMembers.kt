/*
 * Adapter: androidx.media's PlaybackStateCompat (served) under the callers' letters: z getState;
 * Builder c setActions, b build.
 */
@file:JvmName("PlaybackStateCompatMembers")
package android.support.v4.media.session

fun PlaybackStateCompat.z(): Int = state
fun PlaybackStateCompat.Builder.c(actions: Long): PlaybackStateCompat.Builder = setActions(actions)
fun PlaybackStateCompat.Builder.b(): PlaybackStateCompat = build()
