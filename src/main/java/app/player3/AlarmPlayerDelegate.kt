/*
 * Plays one alert URI through an ExoPlayer configured with alarm usage attributes. The player is
 * built and prepared as soon as the delegate is constructed. play and stop only toggle
 * playWhenReady on it. release frees it and nulls the field, after which play, stop and a second
 * release do nothing. Each public call is logged to CrashReporter first.
 */
package app.player3

import android.content.Context
import android.net.Uri
import app.consent.CrashReporter
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ExoPlayer as AudioPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector as TrackSelector

class AlarmPlayerDelegate constructor(
    private val context: Context,
    private val alertUri: Uri,
) : PlayerDelegate {
    private val tag = javaClass.simpleName

    private val audioAttributes = AudioAttributes
        .Builder()
        .setContentType(2)
        .setUsage(C.USAGE_ALARM)
        .build()
    /**
     * Null only after releasePlayer, which every later call checks through the safe call.
     */
    private var player: AudioPlayer? = null

    init {
        // Runs after the property initializers above, so audioAttributes is already built when
        // initializePlayer reads it.
        initializePlayer()
    }

    override fun release() {
        CrashReporter.log("AlarmPlayerDelegate.release:")
        releasePlayer()
    }

    private fun initializePlayer() {
        CrashReporter.log("AlarmPlayerDelegate.initializePlayer:")

        val trackSelector = TrackSelector(context)
        trackSelector.setParameters(trackSelector.parameters.buildUpon())

        player = AudioPlayer
            .Builder(context)
            .setTrackSelector(trackSelector)
            .build()
            .apply {
                // ExoPlayer handles audio focus only for media and game usage, not for alarms.
                setAudioAttributes(this@AlarmPlayerDelegate.audioAttributes, false)
                addMediaItem(MediaItem.fromUri(alertUri))
                // Preparing here lets the source load before play, so play only has to flip
                // playWhenReady.
                prepare()
            }
    }

    private fun releasePlayer() {
        player?.apply {
            setPlayWhenReady(getPlayWhenReady())
            release()
        }
        // Clearing the field turns later play and stop calls into no-ops.
        player = null
    }

    override fun play() {
        CrashReporter.log("AlarmPlayerDelegate.play:")
        player?.apply {
            setPlayWhenReady(true)
        }
    }

    override fun stop() {
        CrashReporter.log("AlarmPlayerDelegate.stop:")
        player?.apply {
            setPlayWhenReady(false)
        }
    }
}
