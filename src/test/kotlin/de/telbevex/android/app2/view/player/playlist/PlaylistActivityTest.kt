/*
 * PlaylistActivity, launched for the channel rock, must show the entries StandInServer serves.
 * PlaylistRepo, called directly, must give an Error for an unknown channel and null for a time
 * string that does not parse.
 */
package de.telbevex.android.app2.view.player.playlist

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.playlist2.PlaylistRepo
import app.playlist2.PlaylistResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The playlist screen shows what the playlist endpoint lists for the channel. */
@RunWith(RobolectricTestRunner::class)
class PlaylistActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before fun server() = StandInServer.start()

    @Test fun showsTheChannelsPlaylist() {
        ActivityScenario.launch<PlaylistActivity>(PlaylistActivity.newIntent(ApplicationProvider.getApplicationContext(), "rock")).use {
            // The list arrives over the network, so the test waits up to 10 s for the first title
            // before checking the others.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Nordwind")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Auf der Straße").assertExists()
            // The duration is shown as mm:ss.
            compose.onNodeWithText("03:40").assertExists()
        }
    }

    @Test fun anUnknownChannelOrBadTimesGiveNoListOrEmptyTexts() = runBlocking {
        val repo = PlaylistRepo(ApplicationProvider.getApplicationContext())
        assertTrue(repo.loadPlaylist("gibtsnicht") is PlaylistResult.Error)
        // kaputt does not match HH:mm:ss, so no text is produced.
        assertTrue(repo.prepareDateText(java.text.SimpleDateFormat("HH:mm:ss"), "kaputt", java.text.SimpleDateFormat("mm:ss")) == null)
    }
}
