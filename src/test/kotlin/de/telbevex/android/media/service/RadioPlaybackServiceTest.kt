/*
 * Runs RadioPlaybackService under Robolectric and checks it from the app's side. Before each test,
 * start() launches StandInServer, resets the app-wide singletons, sets a cellular network, creates
 * the service and makes binding to the browser intent return its binder. Tests then drive playback
 * through a PlayerViewModel kept in a private ViewModelStore, through launched activities found
 * with the compose rule, or through MediaBrowserCompat and MediaControllerCompat. They check
 * PlayerStreams.requests together with model state, notifications, volume and browse results.
 * stop() tears this down, so no view model, service or car connection state carries into the next
 * test.
 */
package de.telbevex.android.media.service

import android.app.Application
import de.telbevex.android.app2.view.main.network
import de.telbevex.android.app2.view.main.waitFor
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.media.AudioManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import androidx.car.app.connection.CarConnection
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import app.media.PlaybackConnection
import app.player.PlayerViewModel
import app.player.SelectionState
import media.channel.ChannelList
import media.channel.ChannelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ActivityScenario
import de.telbevex.android.app2.view.radios.RadioChannelsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import standin.PlayerStreams
import standin.StandInServer
import streaming.QualityManager

/**
 * Playback as the app joins it: the player's view model reaches RadioPlaybackService through
 * PlaybackConnection (the service bound as the system binds it); the car reaches it through its
 * media browser. Streams, titles, covers and news times come from the stand-in servers.
 */
@RunWith(RobolectricTestRunner::class)
class RadioPlaybackServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * An explicit component plus the browser action. The same intent is registered for binding in
     * start() and gives MediaBrowserCompat its component, so every connection path reaches the one
     * created service.
     */
    private val intent = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(ComponentName(app, RadioPlaybackService::class.java))
    /**
     * Assigned in start() before each test; stop() depends on it to destroy that same instance.
     */
    private lateinit var service: ServiceController<RadioPlaybackService>
    /**
     * Owns the PlayerViewModel. Clearing it in stop() calls the model's onCleared, so its
     * connection to the service is dropped before the service is destroyed.
     */
    private val store = ViewModelStore()
    /**
     * The empty rule composes nothing itself; it finds the compose trees of the activities that
     * ActivityScenario launches.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Lazy, so the first read happens inside a test, after start() has reset the singletons.
     */
    private val channels by lazy { ChannelList.getInstance(app).channels }

    @Before fun start() {
        StandInServer.start()
        // A fresh process: the app-wide holders are made anew for this test's application.
        listOf(PlaybackConnection, QualityManager, ChannelStore).forEach { ReflectionHelpers.setField(it, "instance", null) }
        // On cellular the service picks the low-quality streams, which is why the tests wait for
        // "_lq" request names unless they switch to Wi-Fi.
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        // create() runs only onCreate; the service is never started by an intent here.
        service = Robolectric.buildService(RadioPlaybackService::class.java, intent).create()
        // Robolectric performs no real binding. This makes any bindService with this intent
        // receive the created service's own onBind binder, for both PlaybackConnection and the
        // media browser.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.get().onBind(intent))
        // Cleared after creation, so the positional checks (e.g. take(2) being jingle then stream)
        // count only requests made by the test body.
        PlayerStreams.requests.clear()
    }

    @After fun stop() {
        store.clear()
        service.destroy()
        // Resets the car connection state that the car test changes to projection.
        CarConnection.connect(CarConnection.CONNECTION_TYPE_NOT_CONNECTED)
        // Runs the work that these teardown calls posted to the main looper before the next test
        // begins.
        ShadowLooper.idleMainLooper()
    }

    private fun network(transport: Int) = network(app, transport)

    /**
     * On a timeout the error message gains the list of recorded stream requests, so a failure
     * shows which streams were actually asked for.
     */
    private fun waitFor(what: String, check: () -> Boolean) = try {
        waitFor(what, 300, check)
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; streams asked for: ${PlayerStreams.requests}")
    }

    /**
     * Repeated calls with the same store return the same model. The model is only handed out once
     * playbackUiState reports connected, meaning the binding to the service has been made.
     */
    private fun connectedModel() = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[PlayerViewModel::class.java]
        .also { model -> waitFor("connected") { model.playbackUiState.isConnected } }

    /**
     * Throws NoSuchElementException if the catalogue has no channel with this id.
     */
    private fun channel(id: String) = channels.first { it.id == id }

    @Test fun pickedChannelPlaysItsIntroThenTheStreamAndShowsTitleAndCover() {
        val model = connectedModel()
        model.playChannel(channel("rock_channel"))
        // orEmpty turns a null track into "", so both a missing title and a blank one keep the
        // wait going.
        waitFor("a title") { model.mediaSelection.metadata.track.orEmpty().isNotBlank() }
        assertTrue(model.playbackUiState.isPlaying)
        // on a mobile network the low quality stream, after the channel's intro
        assertEquals(listOf("rock_jingle (icy)", "rock_lq (icy)"), PlayerStreams.requests.take(2))
        val now = model.mediaSelection
        assertEquals("rock_channel", now.channel?.id)
        val song = "${now.metadata.artist} - ${now.metadata.track}"
        // The song string doubles as the failure message, so a mismatch prints the actual "artist
        // - track".
        assertTrue(song, song in listOf("Nordwind - Auf der Straße", "Die Lichter - Hafenlied"))
        assertTrue(now.metadata.coverLarge!!.endsWith("/600x600bb.png"))
        // The channel just played is expected at the head of screenState's channel list.
        assertEquals("rock_channel", model.screenState.value.channels.first().id)
        assertEquals(SelectionState.PLAYING, model.screenState.value.tiles.first { it.channel.id == "rock_channel" }.state)
    }

    @Test fun channelsScreenShowsWhatEachChannelPlaysAndStartsThePickedOne() {
        ActivityScenario.launch(RadioChannelsActivity::class.java).use { screen ->
            // now playing per channel, from the song database
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Kai Berger")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Auf der Straße").assertExists()
            compose.onNodeWithText("Dein 80er Radio").performClick()
            waitFor("the picked channel's stream") { "80s_lq (icy)" in PlayerStreams.requests }
            // onActivity runs on the main thread; isFinishing shows that picking a channel closes
            // this screen.
            screen.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test fun mainScreenPlaysTheChannelPickedOnTheRadioTab() {
        // DataService is bound the same way as the playback service, so MainActivity's binding to
        // it reaches a created instance.
        val traffic = Intent(app, de.telbevex.android.app.services.DataService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(traffic, traffic.component,
            Robolectric.buildService(de.telbevex.android.app.services.DataService::class.java, traffic).create().get().onBind(traffic))
        ActivityScenario.launch(de.telbevex.android.app2.view.main.MainActivity::class.java).use { screen ->
            fun shown(text: String) = compose.onAllNodes(hasText(text), true).fetchSemanticsNodes().isNotEmpty()
            waitFor("the tabs") { shown("Radio") }
            compose.onNodeWithText("Radio", useUnmergedTree = true).performClick()
            waitFor("the Radio tab") { shown("Dein 80er Radio") }
            // the tile as a user reaches it (scrolled up above the player bar)
            compose.onNode(hasText("Dein 80er Radio") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
            waitFor("the picked channel's stream") { "80s_lq (icy)" in PlayerStreams.requests }
            // the player bar shows the picked channel and the song its stream names (title - artist)
            val songs = listOf("Neonlicht - Sonnenklang", "Auf der Straße - Kai Berger", "Hafenlied - Lena Sommer")
            // Filled inside the onActivity lambda and read after it within the same wait check.
            var bar = emptyList<String>()
            waitFor("the channel and its song in the player bar") {
                // Lets composition settle before the views are read, so each retry sees the latest
                // frame.
                compose.waitForIdle()
                screen.onActivity { bar = de.telbevex.android.app2.view.main.visibleTexts(it.window.decorView) }
                "AMS Radio - Dein 80er Radio" in bar && bar.any { it in songs }
            }
        }
    }

    @Test fun pauseAndPlayFromThePanelWithTheMediaNotification() {
        val model = connectedModel()
        model.playChannel(channel("80s_channel"))
        val notifications = app.getSystemService(NotificationManager::class.java)
        // Yields null when the notification, its extras or the key is missing.
        fun shown(key: String) = shadowOf(notifications).getNotification(4343)?.extras?.getCharSequence(key)?.toString()
        waitFor("the notification") { shown(NotificationCompat.EXTRA_TITLE) != null }
        // before the stream names a song: no "null" texts
        assertFalse("null" in listOf(shown(NotificationCompat.EXTRA_TITLE), shown(NotificationCompat.EXTRA_TEXT)))
        waitFor("a title") { model.mediaSelection.metadata.track.orEmpty().isNotBlank() }
        waitFor("the notification's title") {
            // Passes only once the notification's title is the same track the model reports.
            shadowOf(notifications).getNotification(4343)?.extras?.getCharSequence(NotificationCompat.EXTRA_TITLE) ==
                model.mediaSelection.metadata.track
        }
        // The service must have posted a foreground notification while playing.
        assertTrue(shadowOf(service.get()).lastForegroundNotification != null)

        // false asks for pause; the next wait confirms that the model's state followed.
        model.togglePlaybackState(false)
        waitFor("paused") { !model.playbackUiState.isPlaying }
        model.togglePlaybackState(true)
        waitFor("playing") { model.playbackUiState.isPlaying }
    }

    @Test fun autoQualitySwitchesTheRunningStreamWhenTheNetworkChanges() {
        val model = connectedModel()
        model.playChannel(channel("love_channel"))
        // Cellular from start() comes first, so the low-quality stream is expected before the
        // network changes.
        waitFor("the low quality stream") { "love_lq (icy)" in PlayerStreams.requests }
        waitFor("playing") { model.playbackUiState.isPlaying }
        // Switches the network while this channel is still playing.
        network(NetworkCapabilities.TRANSPORT_WIFI)
        waitFor("the high quality stream") { "love_hq (icy)" in PlayerStreams.requests }
        // the same channel again: no second intro
        assertEquals(1, PlayerStreams.requests.count { it.startsWith("love_jingle") })
    }

    @Test fun localNewsPlaysBeforeTheChannelStream() {
        val model = connectedModel()
        model.playChannel(channel("schlager_channel"))
        waitFor("playing") { model.playbackUiState.isPlaying }
        model.setLocalNewsPlaying(true)
        // While news plays, the model's track is the news title rather than a song.
        waitFor("the news") { model.mediaSelection.metadata.track == "Lokalnachrichten" }
        assertTrue(PlayerStreams.requests.any { it.startsWith("local_news") })
        // The artist line combines the app name with the channel that resumes after the news.
        assertEquals(app.getString(com.innomos.android.ams.R.string.app_name) + " - Dein Schlager Radio", model.mediaSelection.metadata.artist)
        assertEquals(SelectionState.PLAYING, model.screenState.value.local.state)
        // The channel stays SELECTED, not PLAYING, while its news plays.
        assertEquals(SelectionState.SELECTED, model.screenState.value.tiles.first { it.channel.id == "schlager_channel" }.state)
    }

    @Test fun carBrowsesNewsTimesRecentChannelsAndPlaysWhatItSearches() {
        // Children keyed by parent id; a later load for the same parent replaces the earlier one.
        val loaded = mutableMapOf<String, List<MediaBrowserCompat.MediaItem>>()
        // lateinit because the callback refers to browser before the assignment completes.
        // onConnected only runs after connect(), by which time browser is set.
        lateinit var browser: MediaBrowserCompat
        browser = MediaBrowserCompat(app, intent.component!!, object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() = listOf("media_root_id", "__NEWS__", "__RECENT__").forEach { id ->
                browser.subscribe(id, object : MediaBrowserCompat.SubscriptionCallback() {
                    override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) { loaded[parentId] = children }
                })
            }
        }, null)
        browser.connect()
        // The root is expected to list exactly three items.
        waitFor("the root") { loaded["media_root_id"]?.size == 3 }
        // The news-times wait comes after the car connection is switched to projection.
        CarConnection.connect(CarConnection.CONNECTION_TYPE_PROJECTION)
        waitFor("news times") { loaded["__NEWS__"]?.firstOrNull()?.description?.subtitle == "Lokalnachrichten um 18:30" }

        var found: List<MediaBrowserCompat.MediaItem>? = null
        browser.search("Hip Hop", null, object : MediaBrowserCompat.SearchCallback() {
            override fun onSearchResult(query: String, extras: Bundle?, items: List<MediaBrowserCompat.MediaItem>) { found = items }
        })
        waitFor("search results") { found != null }
        // The search must return the hip-hop channel alone.
        assertEquals(listOf("hip_hop_channel"), found!!.map { it.mediaId })

        // as a voice assistant asks: lower case, words in another order
        MediaControllerCompat(app, browser.sessionToken).transportControls.playFromSearch("radio hip hop", null)
        // The channel chosen by the voice-style query starts its low-quality stream.
        waitFor("the searched channel") { PlayerStreams.requests.any { it.startsWith("hiphop_lq") } }
        // Playing from search puts that channel at the head of the recent list.
        waitFor("the recent list") { loaded["__RECENT__"]?.firstOrNull()?.mediaId == "hip_hop_channel" }
        browser.disconnect()
    }

    @Test fun volumeSliderSetsTheMusicStream() {
        val model = connectedModel()
        val audio = app.getSystemService(AudioManager::class.java)
        model.setVolume(0.5f)
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Math.round on a float rounds half up; for example, with a maximum of 15, 15/2f = 7.5
        // gives step 8.
        assertEquals(Math.round(max / 2f), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // The model reports the step actually set, divided by the maximum (8/15 in that example),
        // not the 0.5 that was asked for.
        assertEquals(Math.round(max / 2f).toFloat() / max, model.volumeLevel.volume)
        model.setVolume(2f)
        // An out-of-range 2f ends at the maximum step, and the model's level does not go past 1.
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertFalse(model.volumeLevel.volume > 1f)
    }
}
