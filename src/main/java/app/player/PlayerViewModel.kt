/*
 * Exposes the player screen's state to Compose and drives playback through a shared media
 * connection. LiveData observers on that connection feed playback, connection and metadata into
 * mutable state, and `updateMetadata` rebuilds the current selection from each metadata update.
 * Derived states such as `screenState` recompute from that state whenever it changes. User actions
 * go out as transport controls, or as cast or stream volume changes. Those that arrive before the
 * connection is up wait in `awaitConnected`. The observers, receiver and cast listener set up in
 * `init` are released in `onCleared`.
 */
package app.player

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.cast2.ChromeCastManager
import media.channel.Channel
import media.channel.ChannelList
import media.channel.ChannelStore
import media.channel.ChannelSelection as RecentChannels
import app.player2.PlayerColorsRepo
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.AMSApp
import app.consent.Flavor
import app.consent.DefaultFlavorHolder as FlavorManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.media.PlaybackConnection
import app.repo.ConnectivityMonitor
import streaming.QualityManager
import streaming.VolumeObserver
import app.metadata.TrackMetadata
import utils.toUriOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min
import kotlin.math.roundToInt
import app.metadata.player.TrackMetadata

class PlayerViewModel : ViewModel() {

    private val tag = PlayerViewModel::class.java.simpleName
    /**
     * The application context outlives the ViewModel, so holding it here does not tie up an
     * activity.
     */
    @SuppressLint("StaticFieldLeak")
    private val appContext: Context = AMSApp.instance.applicationContext
    private val playbackConnection = PlaybackConnection.getInstance(appContext)
    private val channelRepository = ChannelList.getInstance(appContext)
    private val channels = channelRepository.channels
    private val connectivity = ConnectivityMonitor(appContext)
    private val qualityManager = QualityManager.getInstance(appContext)
    private val streamResolver = PlayerColorsRepo()
    private val channelStore = ChannelStore.getInstance(appContext)
    private val volumeObserver = VolumeObserver(appContext)
    private val castController = ChromeCastManager(appContext)

    private val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The flavor is read once at construction; `buildScreenState` uses it to hide the live
     * section.
     */
    private val isBielefeld = FlavorManager.getDefaultFlavor() == Flavor.BIELEFELD

    private var selectedChannelId = MutableStateFlow<String?>(null)

    /**
     * Registered in `init` and unregistered in `onCleared`; each matching broadcast reloads the
     * recent channels, which makes `screenState` recompute through `channelSelection`.
     */
    val channelsChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "RECENT_CHANNELS_CHANGED_ACTION") {
                channelSelection = channelStore.recentChannels
            }
        }
    }

    /**
     * Recomputes colors only when `selectedChannelId` takes a new distinct value; `mapLatest`
     * drops the pending result for an older value once a newer one arrives. A null from
     * `calculateColors` falls back to `defaultPlayerColorsStyle`.
     */
    var playerColorsState: Flow<PlayerColorsState> =
        selectedChannelId.distinctUntilChanged { old, new -> old == new }.mapLatest { channelId ->
            PlayerColorsState(
                colors = streamResolver.calculateColors(channelId) ?: defaultPlayerColorsStyle,
                uri = channelId
            )
        }
        private set

    var playbackUiState by mutableStateOf(PlayerState(isConnected = false, isPlaying = false))
        private set

    private var channelSelection by mutableStateOf(channelStore.recentChannels)

    var mediaSelection by mutableStateOf(ChannelSelection.initial())
        private set

    /**
     * True only when a channel is selected and the metadata's channel id equals that channel's id.
     * It does not look at whether playback is running.
     */
    var isCurrentChannelPlaying: State<Boolean> = derivedStateOf {
        val targetId = mediaSelection.channel
        val currentId = mediaSelection.metadata.channelId
        targetId != null && currentId == targetId.id
    }
        private set

    /**
     * Reads `playbackUiState`, `mediaSelection` and `channelSelection`, so a change to any of them
     * rebuilds the whole screen state.
     */
    var screenState: State<ScreenState> = derivedStateOf {
        buildScreenState(
            isPlaying = playbackUiState.isPlaying,
            selectionState = mediaSelection,
            resolvedChannels = resolveChannels(channelSelection)
        )
    }
        private set

    var castStatus by mutableStateOf(qualityManager.status.value)
        private set

    var volumeLevel by mutableStateOf(VolumeState.UNKNOWN)
        private set

    var castSessionState by mutableStateOf(castController.sessionState)
        private set

    var channelMetadata by mutableStateOf<Map<String, TrackMetadata>>(emptyMap())
        private set

    /**
     * The `map` step also copies each emission into `channelMetadata`. With `WhileSubscribed`,
     * that copy only happens while something collects this flow.
     */
    val channelMetadataFlow: StateFlow<Map<String, TrackMetadata>> =
        volumeObserver.observeMetadata(channels)
            .map { update -> update.metadataByChannel.also { channelMetadata = it } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyMap())

    // One-shot UI events
    enum class PlayerEvent {
        // Raised by `disableAutoChangeQuality` and cleared by `clearQualityEvent`.
        AUTO_CHANGE_QUALITY_DISABLED
    }

    // single-event “channel”
    private val qualityEvents = MutableStateFlow<PlayerEvent?>(null)
    /**
     * A StateFlow keeps its last value, so the event is delivered again to each new observer until
     * `clearQualityEvent` resets it to null.
     */
    val qualityEventsLive: LiveData<PlayerEvent?> = qualityEvents.asLiveData()

    /**
     * Buffering counts as playing, so the UI keeps showing playback while the stream fills.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        playbackUiState = playbackUiState.copy(
            isPlaying = it.state == PlaybackStateCompat.STATE_BUFFERING || it.state == PlaybackStateCompat.STATE_PLAYING
        )
    }

    private val isPlayingObserver = Observer<Boolean> {
        playbackUiState = playbackUiState.copy(isConnected = it)
    }


    private val metadataObserver = Observer<MediaMetadataCompat> { newMetadata ->
        updateMetadata(newMetadata)
    }

    /**
     * Before any metadata arrives, the last stored channel is shown with its name as sender and no
     * track details.
     */
    init {
        val targetChannel = channelStore.lastChannel
        mediaSelection = mediaSelection.copy(
            channel = targetChannel,
            metadata = TrackMetadata(
                channelId = targetChannel.id,
                artist = null,
                trackTitle = null,
                sender = targetChannel.name,
                albumArtUrl = null,
                trackArtUrl = null,
                subtitle = null,
                episodeTitle = null
            )
        )
        // `observeForever` has no lifecycle owner, so each of these three observers must be
        // removed by hand in `onCleared`.
        playbackConnection.playbackState.observeForever(playbackStateObserver)
        playbackConnection.nowPlaying.observeForever(metadataObserver)
        playbackConnection.isConnected.observeForever(isPlayingObserver)

        // A change of cast session switches volume between the cast device and the local stream,
        // so the level is read again.
        castController.setSessionStateListener {
            castSessionState = it
            refreshVolumeLevel()
        }

        // keep the quality status in sync
        viewModelScope.launch {
            qualityManager.status.collect {
                castStatus = it
            }
        }

        // The action string must match the one checked in `channelsChangedReceiver.onReceive`.
        appContext.registerReceiver(channelsChangedReceiver, IntentFilter("RECENT_CHANNELS_CHANGED_ACTION"))
    }

    /**
     * Rebuilds `mediaSelection` from a metadata update coming from the playback connection.
     */
    private fun updateMetadata(newMetadata: MediaMetadataCompat) {
        // The channel is looked up again only when the channel id extra changes. If no entry in
        // `channels` matches, the selected channel becomes null.
        if (mediaSelection.channel?.id != newMetadata.getString("de.telbevex.android.media.extensions.CHANNEL_ID")) {
            mediaSelection = mediaSelection.copy(channel = channels.find { it.id == newMetadata.getString("de.telbevex.android.media.extensions.CHANNEL_ID") })
        }

        // While casting, the title is replaced by a playing-on message. It uses the device name
        // when one is known, otherwise a generic cast string, and the other fields are left empty.
        if (castController.isCasting) {
            val device = castController.deviceName
            val msg = if (device.isNullOrBlank()) appContext.getString(R.string.playing_on_chromecast)
            else appContext.getString(R.string.playing_on_template, device)

            // A missing media id becomes an empty string, which matches no news id in
            // `buildScreenState`.
            mediaSelection = mediaSelection.copy(
                metadata = TrackMetadata(
                    channelId = newMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: "",
                    artist = null,
                    trackTitle = msg,
                    sender = null,
                    albumArtUrl = null,
                    trackArtUrl = null,
                    subtitle = null,
                    episodeTitle = null
                )
            )
        } else {
            // local playback
            mediaSelection = mediaSelection.copy(
                metadata = TrackMetadata(
                    channelId = newMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: "",
                    artist = newMetadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST),
                    trackTitle = newMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE),
                    sender = mediaSelection.channel?.name,
                    albumArtUrl = newMetadata.getString(
                        "android.media.metadata.ALBUM_ART_LARGE_URI"
                    ).toUriOrNull()?.toString(),
                    trackArtUrl = newMetadata.getString(
                        MediaMetadataCompat.METADATA_KEY_MEDIA_URI
                    ).toUriOrNull()?.toString(),
                    subtitle = newMetadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE),
                    episodeTitle = newMetadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)
                )
            )
        }

        selectedChannelId.value = mediaSelection.metadata.albumArtUrl

        // refresh the entry of the selected channel
        mediaSelection.channel?.id?.let { channelId ->
            channelMetadata = channelMetadata.map {
                if (channelId == it.key) {
                    channelId to mediaSelection.metadata
                } else {
                    it.key to it.value
                }
            }.associate { (key, value) -> key to value }
        }
    }

    /**
     * While casting, the key sets the cast volume and the UI shows the new level at once. The
     * refresh is pushed back to one second after the last key press; removing the pending callback
     * first means a burst of presses yields only one refresh.
     */
    fun handleKeyEvent(event: KeyEvent): KeyResult {
        return if (castController.isCasting) {
            val level = castController.onVolumeKey(event)
            volumeLevel = VolumeState.fromDevice(level, step = 0.05f, showUi = true)
            mainHandler.removeCallbacks(refreshVolumeRunnable)
            mainHandler.postDelayed(refreshVolumeRunnable, 1_000)
            KeyResult.HandledByChromecast(true)
        } else {
            // The key is left to the system. The refresh is posted so that it runs after the
            // system has applied the key and reads the new stream level.
            mainHandler.post(refreshVolumeRunnable)
            KeyResult.NotHandled
        }
    }

    /**
     * Tells the caller whether the cast path consumed a key event; `NotHandled` leaves it to the
     * system.
     */
    sealed interface KeyResult {

        object NotHandled : KeyResult

        data class HandledByChromecast(
            val value: Boolean,
        ) : KeyResult
    }

    /**
     * Plays the live channel once the player is connected, if auto start is enabled.
     */
    fun autoLiveStartStreamIfNeeded() {
        // Does nothing unless auto start is enabled. Otherwise the live channel starts once the
        // connection is up.
        if (connectivity.isAutoStartEnabled) {
            viewModelScope.launch {
                awaitConnected()
                playChannel(channelRepository.liveChannel)
            }
        }
    }

    // Suspends until the playback connection reports that it is connected.
    private suspend fun awaitConnected() = suspendCoroutine<Unit> { cont ->
        val observer = object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    playbackConnection.isConnected.removeObserver(this)
                    cont.resume(Unit)
                }
            }
        }
        playbackConnection.isConnected.observeForever(observer)
    }

    /** [togglePlayback] once the playback connection is up, as a link may ask before it is. */
    fun playLivestream() {
        viewModelScope.launch {
            awaitConnected()
            togglePlayback()
        }
    }

    /**
     * Plays the live channel, or resumes playback if that channel is already selected.
     */
    fun togglePlayback() {
        // Without a connection nothing happens. A different channel is started by id, the same
        // channel that is paused is resumed, and the same channel that is playing is left as it
        // is.
        val targetChannel = channelRepository.liveChannel
        if (!playbackUiState.isConnected) return

        val currentSelection = mediaSelection.metadata.channelId
        val targetSelection = targetChannel.id

        when {
            currentSelection != targetSelection -> {
                playChannel(targetChannel)
            }

            !playbackUiState.isPlaying -> {
                play()
            }

            else -> { /*state unchanged*/
            }
        }
    }

    /**
     * Releases everything set up in `init`, including the receiver and the three forever
     * observers, so none of them outlives the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        castController.removeSessionStateListener()
        castController.release()
        appContext.unregisterReceiver(channelsChangedReceiver)
        playbackConnection.playbackState.removeObserver(playbackStateObserver)
        playbackConnection.nowPlaying.removeObserver(metadataObserver)
        playbackConnection.isConnected.removeObserver(isPlayingObserver)
    }

    private val refreshVolumeRunnable = Runnable {
        refreshVolumeLevel()
    }

    /**
     * Each tile is idle unless it is the selected channel. The selected tile shows playing only
     * when playback runs and the media is not news; for example, with channel A selected and
     * "local_news_id" playing, tile A is SELECTED and the local news item is PLAYING.
     */
    private fun buildScreenState(
        isPlaying: Boolean,
        selectionState: ChannelSelection,
        resolvedChannels: List<Channel>
    ): ScreenState {
        val currentMediaId = selectionState.metadata.channelId
        val currentChannelId = selectionState.channel?.id
        val isNewsPlaying = currentMediaId == "local_news_id" || currentMediaId == "world_news_id"

        return ScreenState(
            local = NewsItemState(newsState("local_news_id", currentMediaId, isPlaying)),
            world = NewsItemState(newsState("world_news_id", currentMediaId, isPlaying)),
            liveVisible = !isBielefeld,
            channels = resolvedChannels,
            tiles = channels.map { channel ->
                ChannelItemState(
                    channel = channel,
                    state = when {
                        channel.id != currentChannelId -> SelectionState.IDLE
                        isPlaying && !isNewsPlaying -> SelectionState.PLAYING
                        else -> SelectionState.SELECTED
                    }
                )
            })
    }

    /**
     * With id "world_news_id", selected "world_news_id" and isPlaying false, the result is
     * SELECTED; any other selected value gives IDLE.
     */
    private fun newsState(id: String, selected: String?, isPlaying: Boolean): SelectionState =
        if (selected == id) {
            if (isPlaying) SelectionState.PLAYING else SelectionState.SELECTED
        } else {
            SelectionState.IDLE
        }

    /**
     * Keeps the order of the recent ids and drops any id that has no entry in `channels`.
     */
    private fun resolveChannels(selection: RecentChannels): List<Channel> =
        selection.channelIds.mapNotNull { channelId ->
            channels.firstOrNull { it.id == channelId }
        }

    /**
     * The cast level goes through `fromDevice` with a 0.05 step. The local level is the
     * STREAM_MUSIC index over its maximum, and the volume UI is shown only when the device volume
     * is not fixed.
     */
    fun refreshVolumeLevel() {
        if (castController.isCasting) {
            volumeLevel = VolumeState.fromDevice(castController.volume, step = 0.05f, showUi = true)
        } else {
            val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            volumeLevel = VolumeState.fromStream(current = current, max = max, showUi = !audioManager.isVolumeFixed)
        }
    }

    fun setVolume(value: Float) {
        when (castController.isCasting) {
            true -> setCastVolume(value)
            false -> setDeviceVolume(value)
        }
    }

    /**
     * The event is raised only if auto change was on before this call, and quality is then
     * disabled in either case.
     */
    fun disableAutoChangeQuality() {
        if (qualityManager.autoChangeQualityEnabled.value) {
            qualityEvents.value = PlayerEvent.AUTO_CHANGE_QUALITY_DISABLED
        }
        qualityManager.disableAutoChangeQuality()
    }

    fun clearQualityEvent() {
        qualityEvents.value = null
    }

    /**
     * The fraction is capped at 1 and scaled to the stream's index range; with a maximum of 15,
     * 0.5 gives 7.5, rounded to 8, and 1.3 gives 15. The state is set from the value requested,
     * not read back from AudioManager.
     */
    fun setDeviceVolume(fraction: Float) {
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val target = (min(fraction, 1.0f) * max).roundToInt()
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, target, AudioManager.FLAG_SHOW_UI)
        volumeLevel = VolumeState.fromStream(current = target, max = max, showUi = !audioManager.isVolumeFixed)
    }

    /**
     * The level shown is the fraction just sent to the cast device, not a value read back from it.
     */
    fun setCastVolume(fraction: Float) {
        castController.setVolume(fraction)
        volumeLevel = VolumeState.fromDevice(
            fraction, step = 0.05f, showUi = !audioManager.isVolumeFixed
        )
    }

    fun play() = playbackConnection.transportControls.play()

    fun pause() = playbackConnection.transportControls.pause()

    fun setLocalNewsPlaying(isPlaying: Boolean) = setChannelPlaying("local_news_id", isPlaying)

    fun setWorldNewsPlaying(isPlaying: Boolean) = setChannelPlaying("world_news_id", isPlaying)

    fun togglePlaybackState(isPlaying: Boolean) = if (isPlaying) play() else pause()

    fun playChannel(channel: Channel) = playbackConnection.transportControls.playFromMediaId(channel.id, null)

    /**
     * Matches the resolved share name string of each channel against the argument and falls back
     * to the default channel when none matches. Playback starts only after the connection is up.
     */
    fun playChannelByShareName(channelShareName: String) {
        val target = channels.find { appContext.getString(it.shareNameRes) == channelShareName } ?: channelRepository.defaultChannel

        viewModelScope.launch {
            awaitConnected()
            playChannel(target)
        }
    }

    /**
     * A news id that is not the current media starts by id; if it is already current, playback
     * resumes. Passing false pauses whatever is playing, whichever id was given.
     */
    private fun setChannelPlaying(channelId: String, isPlaying: Boolean) {
        if (isPlaying) {
            if (mediaSelection.metadata.channelId != channelId) {
                playbackConnection.transportControls.playFromMediaId(channelId, null)
            } else {
                play()
            }
        } else {
            pause()
        }
    }

}
