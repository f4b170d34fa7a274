/*
 * Checks now-playing metadata against StandInServer. MetadataDelegate splits a stream title into
 * artist and song and looks up album and cover, and it keeps a cover file for a title without an
 * artist. VolumeObserver's flow gives each channel's latest song.
 */
package app.metadata

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import media.channel.ChannelList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import streaming.VolumeObserver
import java.io.File

/** Now-playing: the stream title is split and looked up (cover, album, genre); the song database per channel. */
@RunWith(RobolectricTestRunner::class)
class MetadataDelegateTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before fun server() = StandInServer.start()

    @Test fun streamTitleIsLookedUpAndRepeatsAreSkipped() {
        val delegate = MetadataDelegate(context)
        val track = delegate.parseTrackMetadata("Sonnenklang - Weit weg")!!
        assertEquals("Sonnenklang", track.artist)
        assertEquals("Weit weg", track.track)
        assertEquals("Weit weg (Single)", track.collection)
        assertTrue(track.coverLarge!!.endsWith("/player/cover/weit-weg/600x600bb.png"))
        // The same title a second time gives null, so a repeated stream title yields no new track.
        assertNull(delegate.parseTrackMetadata("Sonnenklang - Weit weg"))
    }

    @Test fun titleWithoutArtistGetsTheSpecialCoverCachedByItsETag() {
        // off the main thread, as the playback service asks
        val track = runBlocking(kotlinx.coroutines.Dispatchers.IO) { MetadataDelegate(context).parseTrackMetadata("  Nachrichten \n") }!!
        // The title has no artist part, and its surrounding spaces and newline are dropped.
        assertEquals("", track.artist)
        val file = File(android.net.Uri.parse(track.cover).path!!)
        // The file name is the trimmed title, a hyphen and the ETag with its quote marks.
        assertEquals("Nachrichten-\"nachrichten-600\"", file.name)
        assertTrue(file.length() > 0)
    }

    @Test fun songDatabaseGivesEachChannelsLatestSong() = runBlocking {
        val channels = ChannelList.getInstance(context).channels
        val flow = VolumeObserver(context).observeMetadata(channels)
        var update: VolumeObserver.Update? = null
        // Unconfined starts the collector on this thread at once, before the wait loop. Launching
        // in GlobalScope keeps runBlocking from waiting for the collection, and job.cancel ends
        // it.
        val job = kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Unconfined) {
            flow.collect { update = it }
        }
        // Waits at most 100 rounds of 50 ms, about 5 seconds, for an update covering every
        // channel. If none comes, the !! below fails.
        repeat(100) { if ((update?.metadataByChannel?.size ?: 0) < channels.size) { Thread.sleep(50); ShadowLooper.idleMainLooper() } }
        job.cancel()
        val rock = update!!.metadataByChannel["rock_channel"]!!
        assertEquals("Hafenlied" to "Die Lichter", rock.track to rock.artist)
    }
}
