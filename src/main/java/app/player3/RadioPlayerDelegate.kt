/*
 * Drives radio playback through a MediaBrowserCompat bound to RadioPlaybackService and a
 * MediaControllerCompat that is created only in onConnected. Until then mediaController is null,
 * so play and stop just record playRequested. onConnected builds the controller, registers
 * controllerCallback on it and replays the last recorded request. controllerCallback only logs
 * metadata and playback state changes.
 */
package app.player3

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import app.consent.CrashReporter
import de.telbevex.android.media.service.RadioPlaybackService
import android.support.v4.media.*
import android.support.v4.media.session.*

class RadioPlayerDelegate constructor(
    val context: Context,
) : PlayerDelegate {
    private val tag = javaClass.simpleName

    private val mediaBrowser: MediaBrowserCompat
    private var mediaController: MediaControllerCompat? = null
    // Remembers the latest play or stop request so it can be applied on connect. For example, play
    // before the connection sets it to true, and onConnected then calls play again with a real
    // controller.
    private var playRequested: Boolean = false

    private val controllerCallback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            // A null metadata object is logged as "onMetadataChanged: null" instead of reading
            // keys from it.
            val msg = if(metadata != null) {
                val title = metadata.z( MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)
                val uri = metadata.z( MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
                "onMetadataChanged: " +
                    "$title, " +
                    "uri = $uri"
            } else {
                "onMetadataChanged: null"
            }
            Log.d(tag, msg)
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            Log.d(tag,
                "onPlaybackStateChanged:" +
                    " $state"
            )
        }

        override fun onSessionDestroyed() {
            // Makes the same browser call that release makes once the session goes away.
            mediaBrowser.b()
        }
    }

    private val browserConnectionCallback = object : MediaBrowserCompat.ConnectionCallback() {

        override fun onConnected() {
            val sessionToken = mediaBrowser.c()
            mediaController = MediaControllerCompat(
                context,
                sessionToken
            ).apply {
                g(controllerCallback)
                f().d("radio_alarm_id", null)
            }

            // Replays whichever of play or stop was called last. If neither was called, the flag's
            // false default leads to stop.
            if(playRequested) {
                play()
            } else {
                stop()
            }
        }

        override fun onConnectionSuspended() {
        }

        override fun onConnectionFailed() {
        }
    }

    init {
        // Connect to the playback service
        val componentName = ComponentName(context, RadioPlaybackService::class.java)

        // Both callback objects are property initializers declared above this block, so they
        // already exist when they are passed here.
        mediaBrowser = MediaBrowserCompat(
            context,
            componentName,
            browserConnectionCallback,
            null
        ).apply {
            a()
        }

        CrashReporter.log("RadioPlayerDelegate.init:")
    }

    override fun release() {
        CrashReporter.log("RadioPlayerDelegate.release:")
        // Before onConnected the controller is null, so only the browser call below runs.
        mediaController?.i(controllerCallback)
        mediaBrowser.b()
    }

    override fun play() {
        CrashReporter.log("RadioPlayerDelegate.play:")
        // Set before the controller call so the request survives while the controller is still
        // null.
        playRequested = true
        mediaController?.f()?.b()
    }

    override fun stop() {
        CrashReporter.log("RadioPlayerDelegate.stop:")
        // Cleared even without a controller, so onConnected will replay a stop.
        playRequested = false
        mediaController?.f()?.a()
    }
}
