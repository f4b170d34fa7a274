/*
 * A lambda that reads the playback service's current channel anew on every invocation, without
 * caching it.
 */
package de.telbevex.android.media.service

import media.channel.Channel

/**
 * Current channel provider
 */
class CurrentChannelProvider(private val service: RadioPlaybackService) : () -> Channel {
    override fun invoke(): Channel {
        return service.currentChannel
    }

}
