/*
 * Stand-in for AndroidX MediaRouter's MediaControlIntent (androidx.mediarouter is not served):
 * the route categories.
 */
package androidx.mediarouter.media

object MediaControlIntent {
    const val CATEGORY_LIVE_AUDIO = "android.media.intent.category.LIVE_AUDIO"
    const val CATEGORY_REMOTE_PLAYBACK = "android.media.intent.category.REMOTE_PLAYBACK"
}
