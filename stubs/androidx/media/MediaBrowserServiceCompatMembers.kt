/*
 * Adapter: androidx.media's MediaBrowserServiceCompat (served) under the callers' letters:
 * r setSessionToken, d notifyChildrenChanged; Result f sendResult.
 */
@file:JvmName("MediaBrowserServiceCompatMembers")
package androidx.media

import android.support.v4.media.session.MediaSessionCompat

fun MediaBrowserServiceCompat.r(token: MediaSessionCompat.Token) { sessionToken = token }
fun MediaBrowserServiceCompat.d(parentId: String) = notifyChildrenChanged(parentId)
fun <T> MediaBrowserServiceCompat.Result<T>.f(result: T?) = sendResult(result)
