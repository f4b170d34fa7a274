/*
 * Stand-in for the Cast framework's CastOptions (play-services-cast-framework is not served): the
 * options the app's OptionsProvider builds, kept as given.
 */
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.framework.media.CastMediaOptions

class CastOptions private constructor(
    val receiverApplicationId: String?,
    val castMediaOptions: CastMediaOptions?,
    val stopReceiverApplicationWhenEndingSession: Boolean,
) {
    class Builder {
        private var receiverApplicationId: String? = null
        private var castMediaOptions: CastMediaOptions? = null
        private var stopReceiver = false

        fun setReceiverApplicationId(id: String) = apply { receiverApplicationId = id }
        fun setCastMediaOptions(options: CastMediaOptions?) = apply { castMediaOptions = options }
        fun setStopReceiverApplicationWhenEndingSession(stop: Boolean) = apply { stopReceiver = stop }
        fun build() = CastOptions(receiverApplicationId, castMediaOptions, stopReceiver)
    }
}
