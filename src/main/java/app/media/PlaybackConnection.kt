/*
 * Connects to a media browser service and republishes its connection status, playback state and
 * metadata through observable holders. Construction builds the browser with MediaBrowserConnection
 * as its callback. When onConnected runs, it creates the controller, pushes the controller's
 * current state and metadata, then registers ControllerCallback so later changes flow through
 * updatePlaybackState and updateMetadata. Null state or metadata is replaced by the empty defaults
 * before it is published. The lateinit controller is shared between both callback classes and
 * transportControls.
 */
package app.media

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.g0_2
import de.telbevex.android.app2.view.AMSApp
import de.telbevex.android.media.service.RadioPlaybackService
import util.SingletonHolder
import androidx.lifecycle.l
import android.support.v4.media.a
import android.support.v4.media.c
import android.support.v4.media.session.g

class PlaybackConnection(context: Context, serviceComponent: ComponentName) {

    val isConnected = g0_2<Boolean>()
    val playbackState = g0_2<PlaybackStateCompat>()
    val metadata = g0_2<MediaMetadataCompat>()
    /**
     * Returns the same holder as metadata rather than a copy, so observers of either property see
     * the same updates.
     */
    val nowPlaying get() = metadata

    /**
     * Declared before mediaBrowser because Kotlin initializes properties in declaration order;
     * moving it below would hand the browser a null callback.
     */
    private val connectionCallback = MediaBrowserConnection(context)
    private val mediaBrowser = MediaBrowserCompat(
            context,
            serviceComponent,
            connectionCallback,
            null
    ).apply { a() }

    /**
     * Assigned only in onConnected, so reading transportControls before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaController: MediaControllerCompat

    init {
        isConnected.l(false)
        playbackState.l(emptyPlaybackState)
    }

    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    private fun updatePlaybackState(compat: PlaybackStateCompat?) {
        playbackState.l(compat ?: emptyPlaybackState)
    }

    private fun updateMetadata(metadata: MediaMetadataCompat?) {
        this.metadata.l(metadata ?: emptyMetadata)
    }

    inner class MediaBrowserConnection(private val context: Context) : MediaBrowserCompat.ConnectionCallback() {
        // Connected: create the controller, publish its current state and listen for changes
        override fun onConnected() {
            mediaController = MediaControllerCompat(context, mediaBrowser.c())
            updatePlaybackState(mediaController.playbackState)
            updateMetadata(mediaController.metadata)
            mediaController.g(ControllerCallback())
            isConnected.l(true)
        }

        override fun onConnectionSuspended() {
            isConnected.l(false)
        }

        override fun onConnectionFailed() {
            isConnected.l(false)
        }
    }

    private inner class ControllerCallback : MediaControllerCompat.Callback() {

        override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>?) {
            // Queue changes are ignored
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            super.onSessionEvent(event, extras)
        }

        // Reports the connection as lost
        override fun onSessionDestroyed() {
            // Routed through onConnectionFailed so observers see isConnected turn false, just as
            // after a failed connect.
            connectionCallback.onConnectionFailed()
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            updatePlaybackState(state)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            updateMetadata(metadata)
        }
    }

    /**
     * The service component is always built from AMSApp.instance, while the context given to the
     * factory goes to the browser and the controller.
     */
    companion object : SingletonHolder<PlaybackConnection, Context>({ context ->
        PlaybackConnection(
            context,
            ComponentName(AMSApp.instance, RadioPlaybackService::class.java)
        )
    })
}
