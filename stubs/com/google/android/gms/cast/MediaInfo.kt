/*
 * Stand-in for play-services-cast's MediaInfo (not served): what a cast device is told to load.
 * Built as the app builds it: MediaInfo.a_2(contentId) Builder with f setStreamType,
 * b setContentType, c setContentUrl, e setMetadata, a build. The values are kept as given.
 */
package com.google.android.gms.cast

import wa.l_2

/**
 * streamDuration is always -1 in this stub; the real MediaInfo returns the duration set on its
 * builder.
 */
class MediaInfo private constructor(
    val contentId: String,
    val streamType: Int,
    val contentType: String?,
    val contentUrl: String?,
    val metadata: l_2?,
) {
    /** The stream's duration in ms; unknown (-1) for these live streams. */
    val streamDuration: Long get() = -1L

    /** MediaInfo.Builder */
    class a_2(private val contentId: String) {
        private var streamType = STREAM_TYPE_NONE
        private var contentType: String? = null
        private var contentUrl: String? = null
        private var metadata: l_2? = null

        /** setStreamType */
        fun f(type: Int) = apply { streamType = type }
        /** setContentType */
        fun b(type: String) = apply { contentType = type }
        /** setContentUrl */
        fun c(url: String) = apply { contentUrl = url }
        /** setMetadata */
        fun e(data: l_2) = apply { metadata = data }
        /** build */
        fun a() = MediaInfo(contentId, streamType, contentType, contentUrl, metadata)
    }

    companion object {
        const val STREAM_TYPE_NONE = 0
        const val STREAM_TYPE_BUFFERED = 1
    }
}
