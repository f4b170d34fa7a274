/*
 * Adapter: members of androidx.media's MediaSessionCompat (served, androidx.media 1.7.0) under the
 * letters the decompiled callers use: d getSessionToken, m setPlaybackState, q setSessionActivity,
 * h setActive, i setCallback, g release; Token.i getToken.
 */
@file:JvmName("MediaSessionCompatMembers")
package android.support.v4.media.session

import android.app.PendingIntent

fun MediaSessionCompat.d(): MediaSessionCompat.Token = sessionToken
fun MediaSessionCompat.m(state: PlaybackStateCompat) = setPlaybackState(state)
fun MediaSessionCompat.q(pendingIntent: PendingIntent?) = setSessionActivity(pendingIntent)
fun MediaSessionCompat.h(active: Boolean) { isActive = active }
fun MediaSessionCompat.i(callback: MediaSessionCompat.Callback?) = setCallback(callback)
fun MediaSessionCompat.g() = release()
fun MediaSessionCompat.Token.i(): Any? = token
