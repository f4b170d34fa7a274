/*
 * Adapter: `t8.f2_2` is ExoPlayer's MediaItem (served, exoplayer-common 2.19.1). Members as the
 * callers use them: p mediaId, q localConfiguration, and on that a uri.
 */
package t8

import com.google.android.exoplayer2.MediaItem

typealias f2_2 = MediaItem

/** mediaId */
val MediaItem.p: String get() = mediaId

/** localConfiguration */
val MediaItem.q: MediaItem.LocalConfiguration? get() = localConfiguration

/** LocalConfiguration.uri */
val MediaItem.LocalConfiguration.a: android.net.Uri get() = uri

/** MediaItem.Builder: d setMediaId, g setUri, a build. */
fun MediaItem.Builder.d(mediaId: String) = setMediaId(mediaId)
fun MediaItem.Builder.g(uri: android.net.Uri?) = setUri(uri)
fun MediaItem.Builder.a(): MediaItem = build()
