package app.consent

import android.content.Intent
import app.metadata.TrackMetadata
import app.player.MetadataState
import com.innomos.android.ams.R
import media.channel.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ShareHelperTest {
    private val app by lazy { Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get() }

    /**
     * The eighth argument is the share key; with 0 the channel has no share link.
     */
    private fun channel(shareKey: Int) = Channel("radio", "AMS Radio", "icon", 0, 0, 0, 0, shareKey, 0, 0, 0, 0)

    /** Sharing the playing channel sends its title, the song and the channel's share link; a channel without share key sends nothing. */
    @Test
    fun sharesChannelWithSongAndLink() {
        // Share key channel_name_dance yields the "dance" segment at the end of the expected link.
        val state = MetadataState(channel(R.string.channel_name_dance), TrackMetadata(artist = "Künstler", track = "Lied"))
        ShareHelper.shareChannel(app, state)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Lied") && text.contains("Künstler") && text.contains("AMS Radio"))
        // The link is the mobile site (a host with port and path, no scheme) with https in front.
        assertTrue(text, text.endsWith("Hör mit: " + StandInServer.baseUrl.replace("http:", "https:") + "/shell/website/share/dance"))

        // Share key 0 starts no chooser at all, so no activity is queued.
        ShareHelper.shareChannel(app, MetadataState(channel(0), TrackMetadata(artist = "a", track = "b")))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
