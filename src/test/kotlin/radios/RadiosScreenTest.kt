/*
 * Renders RadiosScreen on its own with a hand-built ScreenState and per-channel metadata, so no
 * service or view model is involved. Checks that the news button and a channel's current track are
 * shown, and that clicking the livestream tile calls onChannelSelected with that channel.
 */
package radios

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.metadata.TrackMetadata
import app.player.ChannelItemState
import app.player.NewsData
import app.player.ScreenState
import app.player.SelectionState
import media.channel.Channel
import media.channel.ChannelList
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Radio tab: news buttons, recently played, every channel with what it plays now. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RadiosScreenTest {
    /**
     * This rule hosts the content itself, unlike the empty rule used in the service test.
     */
    @get:Rule val compose = createComposeRule()

    @Test fun showsChannelsWithNowPlayingAndPicksAChannel() {
        val channels = ChannelList.getInstance(ApplicationProvider.getApplicationContext()).channels
        val live = channels.first { it.id == "main_channel" }
        // Only the live channel is in channels, and its tile alone is PLAYING; every other tile is
        // IDLE.
        val state = ScreenState(
            local = NewsData(SelectionState.IDLE), world = NewsData(SelectionState.PLAYING), liveVisible = true,
            channels = listOf(live), tiles = channels.map { ChannelItemState(it, if (it == live) SelectionState.PLAYING else SelectionState.IDLE) },
        )
        // Records every channel the screen reports, so the final check also catches a double call.
        val picked = mutableListOf<Channel>()
        val localNews = mutableListOf<Boolean>()
        compose.setContent {
            RadiosScreen(
                channelsData = state,
                trackMetaList = mapOf(live.id to TrackMetadata(artist = "Die Band", track = "Das Lied")),
                onChannelSelected = { picked += it },
                onLocalNewsPlay = { localNews += it },
                onWorldNewsPlay = {},
            )
        }
        compose.onNodeWithText("Lokalnachrichten").assertExists()
        // The track text comes from trackMetaList, keyed by the live channel's id.
        compose.onNodeWithText("Das Lied").assertExists()
        compose.onNodeWithText("Livestream").performClick()
        // Exactly one selection, the live channel, must result from the single click.
        assertEquals(listOf(live), picked)
    }
}
