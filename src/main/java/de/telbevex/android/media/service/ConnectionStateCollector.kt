/*
 * Forwards each integer car connection state emitted by a flow to the playback service's update
 * handler.
 */
package de.telbevex.android.media.service

import kotlinx.coroutines.flow.FlowCollector

/**
 * Connection state collector
 */
class ConnectionStateCollector(private val service: RadioPlaybackService) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        service.onCarConnectionStateUpdated(value)
    }

}
