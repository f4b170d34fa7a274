/*
 * Runs radio playback as a media browser service. onCreate loads the channel list and the last
 * channel, then builds the media session, its controller and mediaSessionConnector, and picks the
 * cast player when a Cast session is available or the local player otherwise. Play and prepare
 * requests reach PlaybackPreparer, which resolves a media id or search query to a channel and
 * calls playChannel or loadChannel; those stop currentPlayer, build the item list, update
 * currentChannel, save it as recent and hand the list to currentPlayer. Player events drive the
 * notification, whose listener moves the service in and out of the foreground through the shared
 * isForeground flag. Cast callbacks swap players through switchPlayer, while onGetRoot,
 * onLoadChildren and onSearch serve a tree of channels, recent channels and news to approved
 * browser clients.
 */
package de.telbevex.android.media.service

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.media.session.MediaSession
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.widget.Toast
import androidx.car.app.connection.CarConnection
import androidx.lifecycle.asFlow
import androidx.media.MediaBrowserServiceCompat
import app.cast2.CastMediaInfoProvider
import app.cast2.ChromeCastManager as CastSessionManager
import app.metadata.TrackMetadata
import com.innomos.android.ams.R
import format.formatNewsArtist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import media.channel.Channel
import media.channel.ChannelList
import media.channel.ChannelSelection
import media.channel.ChannelStore
import media.channel.RadioNotificationManager
import news.time.NewsTime
import playback.CastPlayer
import playback.LocalPlayer
import app.newstime.NewsTimeUpdater
import playback.PackageValidator
import streaming.QualityManager
import app.consent.CrashReporter
import t8.a3_2
import t8.f2_2
import t8.w2_2
import t8.z_2
import util.UriCreator
import y8.w_2
import t8.*
import android.support.v4.media.*
import android.support.v4.media.session.*
import androidx.media.*
import com.google.android.exoplayer2.MediaItem
import app.metadata.MetadataDelegate

/**
 * Media browser service that plays the radio channels on the local player or on a Cast device
 * and provides the browsable content for car head units.
 */
class RadioPlaybackService: MediaBrowserServiceCompat() {
    /**
     * Used both as the log tag and as the tag of the MediaSessionCompat created in onCreate.
     */
    internal val logTag = RadioPlaybackService::class.java.simpleName

    /**
     * Assigned in onCreate only after switchPlayer has run. Every toMediaItem call reads its
     * current streamQuality value.
     */
    internal lateinit var streamQualityRepo: QualityManager
    /**
     * MediaSession
     * Media session callbacks are triggered when it receives a command from an outside application.
     */
    internal lateinit var mediaSession: MediaSessionCompat
    /**
     * Built once in onCreate with the stop, play and play-from-search actions. The built state is
     * handed to the session through m.
     */
    private lateinit var stateBuilder: PlaybackStateCompat.Builder
    /**
     * Created from mediaSession in onCreate. It is given the PlaybackPreparer through K, the
     * metadata lambda through J and the active player through L. Its E is called after every
     * channel change, on cast switches and on the metadata broadcast.
     */
    internal lateinit var mediaSessionConnector: z8.a_2

    /**
     * Controller on the service's own session. Its callback feeds metadata and playback-state
     * changes back into the notification and the channel store, and it is unregistered in
     * onDestroy.
     */
    internal lateinit var mediaController: MediaControllerCompat

    /**
     * Set to true only in NotificationListener.a. It is cleared when the notification is cancelled
     * or when a player is ready but not set to play. It decides whether a foreground start is
     * attempted and whether PlayerEventListener shows the notification again.
     */
    internal var isForeground = false
    internal lateinit var notificationManager: RadioNotificationManager

    internal var castSessionManager: CastSessionManager? = null

    /**
     * Loaded once in onCreate. Lookups by media id, search matches, browse listings and the recent
     * list are all resolved against this list.
     */
    internal lateinit var channelList: List<Channel>
    /**
     * Starts as channelsRepo.lastChannel and is replaced by every play, load or prepare. The
     * metadata lambda and the browse listings read it to describe and flag the current channel.
     */
    internal lateinit var currentChannel: Channel
    /**
     * Set in onCreate to a live placeholder; defaultNoSongMetadata returns it.
     */
    internal var liveMetadata: TrackMetadata? = null
    internal lateinit var channelsRepo: ChannelStore

    private lateinit var packageValidator: PackageValidator

    /** Media items for the news streams */
    internal lateinit var localNewsMediaItem: f2_2
    internal lateinit var worldNewsMediaItem: f2_2

    /**
     * Held in a field so that onDestroy can unregister the same instance that onCreate registered.
     */
    private val mediaControllerCallback = MediaControllerCallback()

    /**
     * Shared by every toMediaItem call and emptied in onDestroy.
     */
    private val bitmapCache = HashMap<String, Bitmap>()

    /**
     * Because this is a SupervisorJob, a failing child coroutine does not cancel its siblings.
     * Cancelling it in onDestroy stops the car-connection and stream-quality collectors and any
     * pending recent-channel saves.
     */
    private val serviceJob = SupervisorJob()
    /**
     * The Main dispatcher runs launched blocks on the main thread, the same thread as the session
     * and player callbacks.
     */
    internal val serviceScope: CoroutineScope = CoroutineScope(Dispatchers.Main + serviceJob)

    internal val audioAttributes = v8.e_2.e_3()
        .c(2) // content type: music
        .f(1) // usage: media
        .a()
    /**
     * Assigned only in switchPlayer. All playback calls target it, and comparing it with cast
     * chooses the cast-specific metadata and the extra connector refresh.
     */
    internal lateinit var currentPlayer: a3_2

    /**
     * One instance is registered on both the local and the cast player when each is built.
     * onDestroy removes it only from currentPlayer.
     */
    internal val playerEventListener = PlayerEventListener()

    // Player for the local stream
    private val localPlayerHolder = lazy {
        val localPlayer = z_2.b_2(this).f()
        localPlayer.Y(audioAttributes, true)
        localPlayer.O(true)
        localPlayer.e0(playerEventListener)
        LocalPlayer(localPlayer)
    }
    internal val localPlayer get() = localPlayerHolder.value

    /**
     * An exception while obtaining the cast context or building the player is logged and yields
     * null. Kotlin's lazy caches that null, so the build is not retried and cast stays null for
     * the service's lifetime.
     */
    private val castPlayerHolder = lazy {
        try {
            val castContext = xa.a_2.e(this)
            val castPlayer = y8.q_2(castContext, CastMediaInfoProvider(this, CurrentChannelProvider(this)))
            castPlayer.x1(CastSessionCallback())
            castPlayer.e0(playerEventListener)
            CastPlayer(castPlayer)
        } catch (exception: Exception) {
            Log.i(logTag, "Cast is not available on this device. Exception thrown when attempting to obtain " + "CastContext. " + exception.message)
            null
        }
    }

    /**
     * Nullable. Callers either compare it with currentPlayer or use the safe call in onCreate,
     * which falls back to the local player.
     */
    val cast get() = castPlayerHolder.value

    /**
     * Created in onCreate. It reports news times back through the callback given there and is told
     * whether a car head unit is connected.
     */
    private lateinit var newsTimeUpdater: NewsTimeUpdater

    /** Turns the stream's ICY title into track metadata (search, covers). */
    internal val metadataProcessor by lazy { MetadataDelegate(this) }

    /** What the channel shows while the stream names no song. */
    internal val defaultNoSongMetadata: TrackMetadata get() = liveMetadata!!

    /**
     * Latest value from newsTimeUpdater. It is null before the first update, and then the news
     * browse items get null subtitles.
     */
    internal var newsTime: NewsTime? = null

    /**
     * Registered in onCreate for the one action it checks. It calls mediaSessionConnector.E() only
     * when currentPlayer.K() returns false.
     */
    private val metaChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == "FIREBASE_META_CHANGE_ACTION") {
                if (!currentPlayer.K()) {
                    mediaSessionConnector.E()
                }
            }
        }
    }

    /**
     * Browse access is decided entirely by packageValidator, which is built from the
     * allowed_media_browser_callers XML resource.
     */
    private fun isPackageAllowed(clientPackageName: String, clientUid: Int): Boolean {
        return packageValidator.isKnownCaller(clientPackageName, clientUid)
    }

    /**
     * Builds a playable leaf item whose extras carry the single-item content style hint with value
     * 2. The subtitle may be null, as it is for news before newsTime arrives.
     */
    private fun createBrowsableItem(
        id: String,
        title: Int,
        iconId: Int,
        subtitle: String?,
    ): MediaBrowserCompat.MediaItem {
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(id)
            .setTitle(getString(title))
            .setSubtitle(subtitle)
            .setIconUri(UriCreator.fromResource(this, iconId))
            .apply {
                setExtras(Bundle().also { extras ->
                    extras.putInt("android.media.browse.CONTENT_STYLE_SINGLE_ITEM_HINT", 2)
                })
            }

        return MediaBrowserCompat.MediaItem(description.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
    }

    /**
     * Builds a browsable folder with no subtitle or extras. Its id comes back as the parentMediaId
     * that onLoadChildren switches on.
     */
    private fun createMenuItem(
        id: String,
        title: Int,
        iconId: Int,
    ): MediaBrowserCompat.MediaItem {
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(id)
            .setTitle(getString(title))
            .setIconUri(UriCreator.fromResource(this, iconId))
            .build()

        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
    }

    /**
     * Both search callbacks only record the query with the crash reporter before deferring to the
     * superclass. The RuntimeException is created and reported but never thrown, so the request
     * continues normally.
     */
    private inner class SessionCallback : MediaSessionCompat.Callback() {
        override fun onPlayFromSearch(query: String?, extras: Bundle?) {
            "RadioSessionCallback.onPlayFromSearch: query = $query"
            CrashReporter.recordException(RuntimeException("RadioSessionCallback.onPlayFromSearch: query = $query"))
            super.onPlayFromSearch(query, extras)
        }

        override fun onPrepareFromSearch(query: String?, extras: Bundle?) {
            "RadioSessionCallback.onPrepareFromSearch: query = $query"
            CrashReporter.recordException(RuntimeException("RadioSessionCallback.onPrepareFromSearch: query = $query"))
            super.onPrepareFromSearch(query, extras)
        }
    }

    private inner class PlaybackPreparer: z8.a_2.i_2 {
        /**
         * Restores the last channel and routes it through d with its id. A restored channel whose
         * id is not in channelList therefore prepares nothing.
         */
        override fun b(playWhenReady: Boolean) {
            "onPrepare: playWhenReady = $playWhenReady"

            // Restore the last played channel
            currentChannel = channelsRepo.lastChannel

            mediaSessionConnector.E()
            d(currentChannel.id, playWhenReady, null)
        }

        /**
         * The alarm id uses loadChannel, so no intro is played. The news ids keep currentChannel
         * and queue the news stream before it. Any other id is looked up in channelList, and an
         * unknown id is ignored.
         */
        override fun d(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
            "onPrepareFromMediaId: $mediaId, playWhenReady = $playWhenReady"

            when(mediaId) {
                "radio_alarm_id" -> {
                    val channel = ChannelList.getInstance(baseContext).alarmChannel
                    loadChannel(channel, playWhenReady)
                }
                "local_news_id" -> {
                    playChannel(currentChannel, playWhenReady, localNewsMediaItem)
                }
                "world_news_id" -> {
                    playChannel(currentChannel, playWhenReady, worldNewsMediaItem)
                }
                else -> {
                    val foundChannel = channelList.firstOrNull { it.id == mediaId }

                    if (foundChannel != null) {
                        playChannel(foundChannel, playWhenReady)
                    }
                }
            }
        }

        override fun e(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
        }

        /**
         * A channel whose name contains the whole query wins. Otherwise the query is split on
         * single spaces and each channel scores the number of words its name contains. With the
         * query "jazz radio" and the channels "Rock Radio" and "Jazz Lounge", neither name
         * contains the whole query and both score 1. Because maxBy keeps the first maximum, "Rock
         * Radio" plays. The word scores are computed even when a whole-query match exists.
         */
        override fun a(query: String, playWhenReady: Boolean, extras: Bundle?) {
            "onPrepareFromSearch: $query, playWhenReady = $playWhenReady"
            CrashReporter.log("RadioPlaybackPreparer.onPrepareFromSearch: query = $query, playWhenReady = $playWhenReady")

            // Look for a channel whose name contains the query.
            val possibleExactMatchResult = channelList.firstOrNull { it.name.contains(query, ignoreCase = true) }

            // A channel that has the most containing words in its name will be selected and played.
            val maxContainingResult = channelList
                .map { channel -> Pair(query.split(" ").count { word -> channel.name.contains(word, ignoreCase = true) }, channel) }
                .maxBy { it.first }
                .second

            val itemToPlay: Channel = possibleExactMatchResult ?: maxContainingResult

            playChannel(itemToPlay, playWhenReady)

            CrashReporter.recordException(RuntimeException("RadioPlaybackPreparer.onPrepareFromSearch: query = $query, playWhenReady = $playWhenReady, itemToPlay = ${itemToPlay.id}"))
        }

        /**
         * These four actions are the ones served by b, d and a above.
         */
        override fun c() = (
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                        or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                        or PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID
                        or PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH
                )

        override fun f(
            player: a3_2,
            command: String,
            extras: Bundle?,
            cb: ResultReceiver?,
        ): Boolean {
            return false
        }
    }

    private inner class NotificationListener: na.f_2.g_2 {
        override fun a(notificationId: Int, notification: Notification, ongoing: Boolean) {
            CrashReporter.log("RadioPlaybackService.onNotificationPosted:")

            // Under the standard media session extra, the framework MediaSession.Token from
            // mediaSession lets the system treat this as a media notification.
            notification.extras.putParcelable(
                "android.mediaSession",
                mediaSession.d().i() as MediaSession.Token)

            // Only go to the foreground for an ongoing notification while not already in the foreground.
            if (ongoing && !isForeground) {
                CrashReporter.log("RadioPlaybackService.startForegroundService: from RadioPlaybackService.onNotificationPosted")
                try {
                    // The service is started through l3.a_2.p before startForeground is attempted.
                    // A failure in either startForeground branch is only logged, and isForeground
                    // still becomes true. Only a throw that escapes this outer block skips setting
                    // the flag.
                    l3.a_2.p(applicationContext, Intent(this@RadioPlaybackService, RadioPlaybackService::class.java))

                    // The three-argument startForeground with a service type exists from Android
                    // Q. Older versions use the two-argument overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        CrashReporter.log("RadioPlaybackService.startForeground: FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK")
                        try {
                            startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                        } catch (e: Exception) {
                            CrashReporter.log("RadioPlaybackService.startForeground: startForeground: crashed, case1")
                            CrashReporter.recordException(IllegalStateException("startForeground: crashed, case1", e))
                        }
                    } else {
                        CrashReporter.log("RadioPlaybackService.startForeground:")
                        try {
                            startForeground(notificationId, notification)
                        } catch (e: Exception) {
                            CrashReporter.log("RadioPlaybackService.startForeground: startForeground: crashed, case2")
                            CrashReporter.recordException(IllegalStateException("startForeground: crashed, case2", e))
                        }
                    }

                    isForeground = true
                } catch (t: Throwable) {
                    Log.w(logTag, "RadioPlaybackService.startForegroundService: startForeground: crashed, case3", t)
                    CrashReporter.log("RadioPlaybackService.startForegroundService: startForeground: crashed, case3")
                    CrashReporter.recordException(IllegalStateException("startForeground: crashed, case3", t))
                }
            }
        }

        /**
         * Cancelling the notification removes it from the foreground state, clears the flag and
         * stops the service.
         */
        override fun b(notificationId: Int, dismissedByUser: Boolean) {
            CrashReporter.log("RadioPlaybackService.onNotificationCancelled:")

            stopForegroundCompat(true)
            isForeground = false
            stopSelf()
        }
    }

    /**
     * Only the native and projection types count as connected, and an unknown type is treated as
     * not connected. For example, CONNECTION_TYPE_PROJECTION leads to setCarConnected(true). The
     * ConnectionStateCollector launched in onCreate delivers these values.
     */
    internal fun onCarConnectionStateUpdated(carConnectionType: Int) {
        val (message, started) = when (carConnectionType) {
            CarConnection.CONNECTION_TYPE_NOT_CONNECTED -> "Not connected to a head unit" to false
            CarConnection.CONNECTION_TYPE_NATIVE -> "Connected to Android Automotive OS" to true
            CarConnection.CONNECTION_TYPE_PROJECTION -> "Connected to Android Auto" to true
            else -> "Unknown car connection type" to false
        }

        newsTimeUpdater.setCarConnected(started)

        "onConnectionStateUpdated: $message"
    }

    internal inner class PlayerEventListener : a3_2.d_2 {
        /**
         * While buffering or ready, the notification is shown unless the service is already in the
         * foreground. Once ready but not set to play (a pause), the service leaves the foreground
         * with false, so the notification stays, detached on Android N and later.
         */
        override fun X(playWhenReady: Boolean, playbackState: Int) {
            // 2 = buffering, 3 = ready
            if (playbackState == 2 || playbackState == 3) {
                CrashReporter.log("RadioPlaybackService.PlayerEventListener.onPlayerStateChanged: showNotificationForPlayer")
                if (!isForeground) {
                    notificationManager.showNotificationForPlayer(currentPlayer)
                }

                if (playbackState == 3 && !playWhenReady) {
                    CrashReporter.log("RadioPlaybackService.PlayerEventListener.onPlayerStateChanged: stopForegroundAnd")
                    stopForegroundCompat(false)
                    isForeground = false
                }
            }
        }

        /**
         * The player error's code in p selects the message, and every other code falls back to the
         * generic text. The toast uses the application context.
         */
        override fun b0(error: w2_2) {
            Log.e(logTag, "Player error: ${error.e()} (${error.p})")
            val errorMessage = when(error.p) {
                // bad HTTP status, file not found
                2004,
                2005 ->
                    R.string.error_media_not_found
                else -> R.string.generic_error
            }
            Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_LONG).show()
        }

        override fun o0(player: a3_2, events: a3_2.c_2) {
            // React only to metadata changes (14) that do not come with a position discontinuity (11),
            // a media item transition (1) or a play-when-ready change (5).
            if (!events.a(11) &&
                !events.a(1) &&
                !events.a(5) &&

                events.a(14)) {
                    val title = player.a0().p?.toString() ?: ""
                    val artist = player.a0().q?.toString() ?: ""

                    player.a0().u?.toString()
                    player.a0().v?.toString()
                    player.a0().T?.toString()

                "PlayerEventListener.onEvents: metadata change: $artist - $title"

                    // Read from the same field as title, so the coroutine receives the raw title
                    // text, or an empty string when the player has none.
                    val metadataRaw = player.a0().p?.toString() ?: ""

                    "PlayerEventListener.onEvents: metadataRaw: $metadataRaw"

                    // The metadata work runs in serviceScope on the main thread and is cancelled
                    // with the service.
                    serviceScope.launch(block = PlayerEventsCoroutine(metadataRaw, this@RadioPlaybackService))
            }
        }
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        /**
         * Every metadata change redraws the notification through invalidate.
         */
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            val title = metadata?.z(MediaMetadataCompat.METADATA_KEY_TITLE)
            val description = metadata?.i()
            val mediaId = metadata?.z(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            "MediaControllerCallback.onMetadataChanged: $title - $description, mediaId[$mediaId]"
            notificationManager.invalidate()
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // Buffering counts as playing, so the store is told true while a stream loads. A null
            // state gives false.
            val isPlaying = state?.z() == PlaybackStateCompat.STATE_PLAYING || state?.z() == PlaybackStateCompat.STATE_BUFFERING

            channelsRepo.setPlaying(isPlaying)
        }

        override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>?) {
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            super.onSessionEvent(event, extras)
        }

        override fun onSessionDestroyed() {
        }
    }

    /**
     * Registered only on the cast player built in castPlayerHolder. a() moves playback to cast and
     * b() moves it back to the local player, both starting from currentPlayer.
     */
    private inner class CastSessionCallback: w_2 {
        override fun a() {
            switchPlayer(currentPlayer, cast!!)
        }

        override fun b() {
            switchPlayer(currentPlayer, localPlayer)
        }
    }

    override fun onCustomAction(action: String, extras: Bundle?, result: Result<Bundle>) {
        "onCustomAction: $action"
        super.onCustomAction(action, extras, result)
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot? {
        // To ensure you are not allowing any arbitrary app to browse your app's contents, you need to check the origin:
        return if (isPackageAllowed(clientPackageName, clientUid)) {
            // Returns a root ID that clients can use with onLoadChildren() to retrieve the content hierarchy.
            BrowserRoot("media_root_id", null)
        } else {
            // Clients can connect, but this BrowserRoot is an empty hierarchy
            // so onLoadChildren returns nothing. This disables the ability to browse for content.
            BrowserRoot("empty_root_id", null)
        }
    }

    /**
     * media_root_id lists three folders. __CHANNELS__ lists every channel, __RECENT__ lists the
     * stored recent channels in their saved order, and __NEWS__ lists the two playable news items
     * with newsTime subtitles.
     */
    override fun onLoadChildren(parentMediaId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        when (parentMediaId) {
            "__NEWS__" -> {
                result.f(mutableListOf(
                    createBrowsableItem("local_news_id",
                        R.string.channels_local_news,
                        R.drawable.button_lokalnachrichten,
                        newsTime?.localNews),
                    createBrowsableItem("world_news_id",
                        R.string.channels_world_news,
                        R.drawable.button_weltnachrichten,
                        newsTime?.worldNews)
                ))
            }
            "media_root_id" -> {
                result.f(mutableListOf(
                    createMenuItem("__CHANNELS__",
                        R.string.app_name,
                        R.drawable.ic_carplay_channel),
                    createMenuItem("__RECENT__",
                        R.string.channels_recently_played,
                        R.drawable.ic_carplay_last_heard),
                    createMenuItem("__NEWS__",
                        R.string.channels_news,
                        R.drawable.ic_carplay_news)
                ))
            }
            "__CHANNELS__" -> {
                // The last toMediaItem argument is true only for the entry whose id matches
                // currentChannel.
                result.f(channelList.map { channel -> channel
                    .toMediaItem(
                        baseContext,
                        streamQualityRepo.streamQuality.value,
                        bitmapCache,
                        channel.id == this.currentChannel.id
                    )}.toMutableList())
            }
            "__RECENT__" -> {
                result.f(getRecentChannelList(channelsRepo.recentChannels)
                    .map { channel -> channel
                        .toMediaItem(
                            baseContext,
                            streamQualityRepo.streamQuality.value,
                            bitmapCache,
                            channel.id == this.currentChannel.id
                        )}
                    .toMutableList())
            }
            // The empty root and unknown ids have no children
            else -> result.f(null)
        }
    }

    /**
     * Matches channel names by case-insensitive substring and returns an empty list when nothing
     * matches. Unlike the browse listings, it passes no current-channel flag.
     */
    override fun onSearch(query: String, extras: Bundle?, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        "onSearch: $query"
        result.f(channelList.filter { it.name.contains(query, ignoreCase = true) }
            .map { channel -> channel
                .toMediaItem(
                    baseContext,
                    streamQualityRepo.streamQuality.value,
                    bitmapCache
                )
            }
            .toMutableList())
    }

    /**
     * Keeps the stored order and skips ids that are no longer in channelList. Stored ids [b, x, a]
     * with channels a and b give [b, a], and a repeated id gives a repeated entry.
     */
    private fun getRecentChannelList(recentChannels: ChannelSelection): List<Channel> {
        return recentChannels
            .channelIds
            .fold(mutableListOf<Channel>()) { channels, channelId ->
                channelList.find { it.id == channelId }?.let {
                    channels += it
                }
                channels
            }
            .toList()
    }

    /**
     * Unlike playChannel, this plays only the stream item, with no intro and no news item. The
     * item is built from two values taken from the channel's browser item.
     */
    internal fun loadChannel(channel: Channel, playWhenReady: Boolean) {
        currentPlayer.A(playWhenReady)
        currentPlayer.stop()

        val localUri = channel.toMediaItem(baseContext,
            streamQualityRepo.streamQuality.value,
            bitmapCache)
        val streamItem = MediaItem.Builder()
            .d(localUri.h()!!)
            .g(localUri.c().z())
            .a()

        val list = listOf(streamItem)

        // currentChannel is set before mediaSessionConnector.E() and the player calls. The
        // metadata lambda reads currentChannel, so it describes the new channel whenever it next
        // runs.
        currentChannel = channel
        saveRecentSongToStorage()

        mediaSessionConnector.E()

        currentPlayer.b0(list)
        currentPlayer.l()
    }

    internal fun playChannel(channel: Channel, playWhenReady: Boolean, newsItem: f2_2? = null) {
        // Compared before currentChannel is overwritten below, because the intro choice depends on
        // it.
        val channelChanged = channel != currentChannel

        currentPlayer.A(playWhenReady)
        currentPlayer.stop()

        val browserItem = channel.toMediaItem(baseContext,
            streamQualityRepo.streamQuality.value,
            bitmapCache)
        val streamItem = MediaItem.Builder()
            .d(browserItem.h()!!)
            .g(browserItem.c().z())
            .a()

        // A news item or, on a channel change, the channel's intro is played before the stream
        val list = if (newsItem != null) {
            listOf(newsItem, streamItem)
        } else if (channel.hasIntro) {
            if (channelChanged) {
                listOf(MediaItem.Builder().g(channel.introUri(baseContext)).a(), streamItem)
            } else {
                listOf(streamItem)
            }
        } else {
            listOf(streamItem)
        }

        currentChannel = channel
        saveRecentSongToStorage()

        mediaSessionConnector.E()

        currentPlayer.b0(list)
        currentPlayer.l()
    }

    /**
     * Saves the current channel as recently played.
     */
    private fun saveRecentSongToStorage() {
        // The channel is captured before launching, so a later change of currentChannel cannot
        // alter which id is saved.
        val channel = currentChannel

        serviceScope.launch {
            channelsRepo.addRecentChannel(channel.id)
            // Runs after addRecentChannel returns, so the recent folder is passed to d once the
            // store holds the new id.
            d("__RECENT__")
        }
    }

    /**
     * Switching to the player already in use does nothing. currentPlayer is set first so that
     * playChannel targets the new player. The previous player's state and play flag are read
     * before it is stopped and n() is called on it. When casting starts during local playback, the
     * channel restarts on cast with the local play flag, without an intro, since the channel is
     * unchanged.
     */
    internal fun switchPlayer(prevPlayer: a3_2?, currPlayer: a3_2) {
        if (prevPlayer == currPlayer) {
            return
        }

        currentPlayer = currPlayer

        // Continue the current channel on the new player unless the previous one was idle or ended.
        if (prevPlayer != null) {
            when(prevPlayer.h()) {
                1,
                4 -> {
                }
                else -> {
                    playChannel(currentChannel, prevPlayer.m())
                }
            }
        }

        // The connector is given the new player before the old one is stopped.
        mediaSessionConnector.L(currPlayer)

        if (prevPlayer != null) {
            prevPlayer.stop()
            prevPlayer.n()
        }

        if (currentPlayer == cast) {
            mediaSessionConnector.E()
        }
    }

    /**
     * The order matters. liveMetadata, the channel list, the store and the news items are set
     * before any request can use them. The session exists before the notification manager,
     * controller and connector that take its token. The connector exists before switchPlayer calls
     * L on it.
     */
    override fun onCreate() {
        super.onCreate()
        CrashReporter.log("RadioPlaybackService.onCreate:")

        val appName = getString(R.string.app_name)
        // broadcastName is two spaces, and trackName fills the live template with the app name.
        liveMetadata = TrackMetadata(
            broadcastName = "  ",
            trackName = getString(R.string.radio_live_template, appName)
        )

        // Only a news time different from the last one is stored and passed to d with the news
        // folder id.
        newsTimeUpdater = NewsTimeUpdater(this, serviceScope) { newNewsTime ->
            "RadioPlaybackService.onNewsTimeUpdate: $newNewsTime"
            if (newsTime != newNewsTime) {
                newsTime = newNewsTime

                d("__NEWS__")
            }
        }

        // Collected in serviceScope, so the car-connection subscription ends when serviceJob is
        // cancelled.
        serviceScope.launch {
            CarConnection(this@RadioPlaybackService)
                .type
                .asFlow()
                .collect(ConnectionStateCollector(this@RadioPlaybackService))
        }

        channelList = ChannelList.getInstance(baseContext).channels
        channelsRepo = ChannelStore.getInstance(applicationContext)
        currentChannel = channelsRepo.lastChannel

        registerReceiver(metaChangeReceiver, IntentFilter(
            "FIREBASE_META_CHANGE_ACTION"))

        localNewsMediaItem = MediaItem.Builder()
            .d("local_news_id")
            .g(Uri.parse(getString(R.string.local_news_stream)))
            .a()
        worldNewsMediaItem = MediaItem.Builder()
            .d("world_news_id")
            .g(Uri.parse(getString(R.string.world_news_stream)))
            .a()

        // The app's own launch intent is wrapped in an immutable PendingIntent. Without a launch
        // intent, null is handed to the session.
        val mediaButtonIntent = packageManager?.getLaunchIntentForPackage(packageName)
        val pendingIntent = if (mediaButtonIntent != null)  PendingIntent
            .getActivity(this, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE)
        else null

        mediaSession = MediaSessionCompat(baseContext, logTag).apply {
            // Build a PlaybackState.  Note that only the actions that the receiver understands
            // should be specified here.
            stateBuilder = PlaybackStateCompat.Builder()
                .c(
                    PlaybackStateCompat.ACTION_STOP
                            or PlaybackStateCompat.ACTION_PLAY
                            or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH)

            m(stateBuilder.b())

            // Set an intent that enables starting the media control activity
            q(pendingIntent)

            // SessionCallback() has methods that handle callbacks from a media controller.
            // Set the session's token so that client activities can communicate with it.
            h(true)
            i(SessionCallback())
            this@RadioPlaybackService.r(d())
        }

        notificationManager = RadioNotificationManager(this, mediaSession.d(), NotificationListener())

        castSessionManager = CastSessionManager(baseContext)

        mediaController = MediaControllerCompat(baseContext, mediaSession.d())
        mediaController.g(mediaControllerCallback)

        mediaSessionConnector = z8.a_2(mediaSession)
        mediaSessionConnector.K(PlaybackPreparer())
        // Defaults are set first (empty artist, album and genre, with no large art) so that each
        // branch overrides only what it knows. The cast check comes first, so a news item on cast
        // still shows the Chromecast title. For "local_news_id" on the local player, the title is
        // the local news string and the artist is formatNewsArtist(appName, channelName). mediaId
        // comes from player.o()?.p and may be null.
        mediaSessionConnector.J { player ->
            val mediaId = player.o()?.p
            val metadataBuilder = MediaMetadataCompat.Builder()
            val channel = currentChannel
            metadataBuilder.e(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
            metadataBuilder.e("de.telbevex.android.media.extensions.CHANNEL_ID", channel.id)
            metadataBuilder.e(MediaMetadataCompat.METADATA_KEY_ARTIST, "")
            metadataBuilder.e(MediaMetadataCompat.METADATA_KEY_ALBUM, "")
            metadataBuilder.e(MediaMetadataCompat.METADATA_KEY_GENRE, "")
            metadataBuilder.e(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, channel.artworkUri(this))
            metadataBuilder.e("android.media.metadata.ALBUM_ART_LARGE_URI", null)
            // Live streams have no known duration
            metadataBuilder.c(MediaMetadataCompat.METADATA_KEY_DURATION, -9223372036854775807L)
            val channelName = channel.name
            if (currentPlayer == cast) {
                metadataBuilder.e(MediaMetadataCompat.METADATA_KEY_ARTIST, "  ")
                metadataBuilder.e(MediaMetadataCompat.METADATA_KEY_TITLE, getString(R.string.playing_on_chromecast))
            } else if (mediaId == "local_news_id") {
                metadataBuilder.e(MediaMetadataCompat.METADATA_KEY_TITLE, getString(R.string.channels_local_news))
                metadataBuilder.e(MediaMetadataCompat.METADATA_KEY_ARTIST, formatNewsArtist(appName, channelName))
            } else if (mediaId == "world_news_id") {
                metadataBuilder.e(MediaMetadataCompat.METADATA_KEY_TITLE, getString(R.string.channels_world_news))
                metadataBuilder.e(MediaMetadataCompat.METADATA_KEY_ARTIST, formatNewsArtist(appName, channelName))
            } else {
                metadataBuilder.e(MediaMetadataCompat.METADATA_KEY_TITLE, channel.metadata.title ?: "")
                metadataBuilder.e(MediaMetadataCompat.METADATA_KEY_ARTIST, channel.metadata.artist ?: "")
                metadataBuilder.e(MediaMetadataCompat.METADATA_KEY_ALBUM, channel.metadata.album)
                metadataBuilder.e(MediaMetadataCompat.METADATA_KEY_GENRE, channel.metadata.genre)
                metadataBuilder.e("android.media.metadata.ALBUM_ART_LARGE_URI", channel.metadata.largeArtUri)
                // Only the regular channel branch passes the channels folder id to d.
                d("__CHANNELS__")
            }
            metadataBuilder.a()
        }

        // Reading cast builds the cast player here. A null cast or one without an available
        // session falls back to localPlayer.
        val initialPlayer = if (cast?.isCastSessionAvailable() == true) cast!! else localPlayer
        // With a null previous player, switchPlayer skips playChannel, so nothing reads
        // streamQualityRepo before it is assigned below.
        switchPlayer(null, initialPlayer)
        mediaSessionConnector.L(currentPlayer)

        packageValidator = PackageValidator(this, R.xml.allowed_media_browser_callers)

        streamQualityRepo = QualityManager.getInstance(this)

        streamQualityRepo.startMonitoring()
        serviceScope.launch {
            // Only a quality value different from the previous one reaches StreamQualityCollector.
            streamQualityRepo.streamQuality
                .distinctUntilChanged { old, new -> old == new }
                .collect(StreamQualityCollector(this@RadioPlaybackService))
        }

        // Shows the notification for the chosen player without waiting for a player event.
        notificationManager.showNotificationForPlayer(currentPlayer)
        CrashReporter.log("RadioPlaybackService.onCreate: showNotificationForPlayer")
    }

    /**
     * From Android N, the int flags choose between removing and detaching the notification. Older
     * versions take the boolean directly.
     */
    internal fun stopForegroundCompat(removeNotification: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CrashReporter.log("RadioPlaybackService.stopForeground:")
            stopForeground(if (removeNotification) STOP_FOREGROUND_REMOVE else STOP_FOREGROUND_DETACH)
        } else {
            stopForeground(removeNotification)
        }
    }

    /**
     * When the app's task is removed, the service asks to stop and then calls n() and stop on the
     * active player.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        CrashReporter.log("RadioPlaybackService.onTaskRemoved:")
        super.onTaskRemoved(rootIntent)
        stopSelf()
        currentPlayer.n()
        currentPlayer.stop()
    }

    override fun onDestroy() {
        CrashReporter.log("RadioPlaybackService.onDestroy:")

        // The session is deactivated before release, and the bitmap cache is emptied after it.
        mediaSession.h(false)
        mediaSession.g()

        bitmapCache.clear()

        try {
            unregisterReceiver(metaChangeReceiver)
        } catch (exception: Exception) {
            // The receiver may already be unregistered
        }

        // Cancelling the job ends every coroutine launched in serviceScope, including the
        // collectors started in onCreate.
        serviceJob.cancel()

        mediaController.i(mediaControllerCallback)
        notificationManager.hideNotification()
        streamQualityRepo.stopMonitoring()

        // The event listener is removed from currentPlayer before a() is called on it.
        currentPlayer.S(playerEventListener)
        currentPlayer.a()

        super.onDestroy()
    }
}
