/*
 * Stand-in for the Cast framework's CastMediaOptions (play-services-cast-framework is not served):
 * whether the cast framework runs its own media session and notification, kept as given.
 */
package com.google.android.gms.cast.framework.media

class CastMediaOptions private constructor(
    val mediaSessionEnabled: Boolean,
    val notificationOptions: NotificationOptions?,
) {
    class Builder {
        private var mediaSessionEnabled = true
        private var notificationOptions: NotificationOptions? = null

        fun setMediaSessionEnabled(enabled: Boolean) = apply { mediaSessionEnabled = enabled }
        fun setNotificationOptions(options: NotificationOptions?) = apply { notificationOptions = options }
        fun build() = CastMediaOptions(mediaSessionEnabled, notificationOptions)
    }
}
