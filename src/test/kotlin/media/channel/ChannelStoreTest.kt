/*
 * Checks the channel catalogue that ChannelList builds and the recent-channel list that
 * ChannelStore keeps, both read from their singletons with a plain Application. The catalogue must
 * start with the livestream, leave out channels without streams and hold exactly 18 entries.
 * Adding recent channels must keep the newest first without repeats and send one broadcast per
 * add.
 */
package media.channel

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The channel catalogue and the recently played list the channel screen and the car show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test fun catalogueListsPlayableChannelsWithTheLivestreamFirst() {
        val ids = ChannelList.getInstance(context).channels.map { it.id }
        assertEquals("main_channel", ids.first())
        // deinfm and carnival have no streams configured, so they are left out
        assertFalse("dein_fm_channel" in ids || "carnival_channel" in ids)
        assertEquals(18, ids.size)
    }

    @Test fun recentChannelsKeepTheNewestFirstWithoutDuplicatesAndTellTheApp() {
        val store = ChannelStore.getInstance(context)
        // rock, 80s, rock gives [rock, 80s]: adding rock again moves it back to the front rather
        // than duplicating it.
        listOf("rock_channel", "80s_channel", "rock_channel").forEach { store.addRecentChannel(it) }
        // take(2) ignores any entries already stored before this test.
        assertEquals(listOf("rock_channel", "80s_channel"), store.recentChannels.channelIds.take(2))
        assertEquals("rock_channel", store.lastChannel.id)
        val sent = shadowOf(context as Application).broadcastIntents.map(Intent::getAction)
        // Each of the three adds broadcasts, including the repeat, so the count is 3, not 2.
        assertEquals(3, sent.count { it == "RECENT_CHANNELS_CHANGED_ACTION" })
    }
}
