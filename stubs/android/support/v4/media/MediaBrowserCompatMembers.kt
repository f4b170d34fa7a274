/*
 * Adapter: androidx.media's MediaBrowserCompat (served) under the callers' letters: a connect,
 * b disconnect, c getSessionToken; MediaItem h getMediaId, c getDescription;
 * MediaDescriptionCompat z getMediaUri.
 */
@file:JvmName("MediaBrowserCompatMembers")
package android.support.v4.media

import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat

fun MediaBrowserCompat.a() = connect()
fun MediaBrowserCompat.b() = disconnect()
fun MediaBrowserCompat.c(): MediaSessionCompat.Token = sessionToken
fun MediaBrowserCompat.MediaItem.h(): String? = mediaId
fun MediaBrowserCompat.MediaItem.c(): MediaDescriptionCompat = description
fun MediaDescriptionCompat.z(): Uri? = mediaUri
