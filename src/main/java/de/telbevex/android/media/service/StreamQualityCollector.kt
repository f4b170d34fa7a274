/*
 * Reacts to each stream quality emitted by a flow by stopping and restarting playback through the
 * service's media controller, only when playing or buffering.
 */
package de.telbevex.android.media.service

import android.support.v4.media.session.PlaybackStateCompat
import kotlinx.coroutines.flow.FlowCollector
import app.repo.StreamQuality

/**
 * Radio service stream quality collector
 */
class StreamQualityCollector(private val service: RadioPlaybackService) : FlowCollector<StreamQuality> {
    override suspend fun emit(value: StreamQuality) {
        val currentPlaybackState =
            service.mediaController.playbackState.state
        // Buffering counts as playing, so a change during buffering also restarts; paused or
        // stopped playback is left alone.
        val isPlaying = currentPlaybackState == PlaybackStateCompat.STATE_BUFFERING ||
                currentPlaybackState == PlaybackStateCompat.STATE_PLAYING
        if (isPlaying) {
            //
            // restart playback to switch the stream quality
            //
            service.mediaController.transportControls.stop()
            service.mediaController.transportControls.play()
        }
    }

}
