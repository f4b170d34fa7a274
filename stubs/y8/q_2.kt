/*
 * Stand-in for ExoPlayer's cast extension CastPlayer (obfuscated `y8.q_2`; extension-cast is not
 * served, and the real one drives a receiver through the Cast SDK). A Player that plays on the
 * stand-in cast device: it follows the CastContext's session (a connected session makes it
 * available and tells its SessionAvailabilityListener), turns the media items it is given into
 * cast queue items with the app's MediaItemConverter and keeps them as the device's queue
 * ([loadedItems] records every item sent), and reports the loaded stream as playing when asked to
 * play. Without a session, items are not sent, as with the real player.
 * Members as the app calls them: q_2(castContext, converter), x1 setSessionAvailabilityListener,
 * isCastSessionAvailable; the rest is the Player interface.
 */
package y8

import android.os.Looper
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import wa.o_2
import xa.a_2
import xa.o_2 as Session
import xa.q_2 as SessionManagerListener

class q_2(private val castContext: a_2, private val converter: v_2) : SimpleBasePlayer(Looper.getMainLooper()) {
    /** Every queue item sent to the cast device, in order. */
    val loadedItems = ArrayList<o_2>()

    private var queue: List<Pair<o_2, MediaItem>> = emptyList()
    private var playWhenReady = false
    private var playbackState = Player.STATE_IDLE
    private var availabilityListener: w_2? = null

    private val sessionListener = object : SessionManagerListener<Session> {
        override fun e(session: Session, sessionId: String) { availabilityListener?.a() }
        override fun a(session: Session, status: Int) {
            // The listener is told first, while the player still shows what it was playing.
            availabilityListener?.b()
            queue = emptyList()
            playbackState = Player.STATE_IDLE
            invalidateState()
        }
        override fun c(session: Session, sessionId: String) {}
        override fun d(session: Session, status: Int) {}
        override fun f(session: Session, status: Int) {}
        // A resumed session is ignored here; the real CastPlayer takes it up and reports the
        // session available.
        override fun g(session: Session, wasSuspended: Boolean) {}
        override fun h(session: Session) {}
        override fun i(session: Session) {}
        override fun j(session: Session, status: Int) {}
    }

    init {
        castContext.c().a(sessionListener)
    }

    /** setSessionAvailabilityListener */
    fun x1(listener: w_2?) { availabilityListener = listener }

    fun isCastSessionAvailable(): Boolean = castContext.c().d()?.c() == true

    override fun getState(): State {
        val commands = Player.Commands.Builder().addAll(
            Player.COMMAND_PLAY_PAUSE, Player.COMMAND_PREPARE, Player.COMMAND_STOP,
            Player.COMMAND_SET_MEDIA_ITEM, Player.COMMAND_CHANGE_MEDIA_ITEMS,
            Player.COMMAND_GET_CURRENT_MEDIA_ITEM, Player.COMMAND_GET_TIMELINE,
            Player.COMMAND_GET_METADATA, Player.COMMAND_RELEASE,
        ).build()
        val playlist = queue.mapIndexed { index, (_, item) ->
            MediaItemData.Builder(index).setMediaItem(item).build()
        }
        return State.Builder()
            .setAvailableCommands(commands)
            .setPlaylist(playlist)
            .setPlayWhenReady(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
            .setPlaybackState(if (playlist.isEmpty()) Player.STATE_IDLE else playbackState)
            .build()
    }

    /**
     * startIndex and startPositionMs are ignored, unlike the real CastPlayer, which starts the
     * cast queue at that item and position.
     */
    override fun handleSetMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long): ListenableFuture<*> {
        if (isCastSessionAvailable()) {
            val items = mediaItems.map { converter.a(it) }
            loadedItems.addAll(items)
            castContext.c().d()?.queue?.addAll(items)
            queue = items.map { it to converter.toMediaItem(it) }
            // The device loads the stream and is ready to play it.
            playbackState = if (queue.isEmpty()) Player.STATE_IDLE else Player.STATE_READY
        }
        return Futures.immediateVoidFuture()
    }

    override fun handlePrepare(): ListenableFuture<*> {
        if (queue.isNotEmpty()) playbackState = Player.STATE_READY
        return Futures.immediateVoidFuture()
    }

    override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
        this.playWhenReady = playWhenReady
        return Futures.immediateVoidFuture()
    }

    override fun handleStop(): ListenableFuture<*> {
        playbackState = Player.STATE_IDLE
        return Futures.immediateVoidFuture()
    }

    override fun handleRemoveMediaItems(fromIndex: Int, toIndex: Int): ListenableFuture<*> {
        queue = queue.filterIndexed { index, _ -> index < fromIndex || index >= toIndex }
        return Futures.immediateVoidFuture()
    }

    override fun handleRelease(): ListenableFuture<*> {
        castContext.c().f(sessionListener)
        return Futures.immediateVoidFuture()
    }
}
