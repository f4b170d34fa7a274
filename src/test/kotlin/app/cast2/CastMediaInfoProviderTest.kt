/*
 * Tests how CastMediaInfoProvider turns the main channel's stream into what a cast device
 * receives. A device route is selected through MediaRouter, the channel's high-quality stream is
 * set on the player and played, and the test reads the media info of the item loaded on the
 * device. The provider takes a lambda for the current channel, so each test decides whether a
 * channel is known.
 */
package app.cast2

import android.app.Application
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.MediaItem
import com.google.android.gms.cast.MediaInfo
import com.innomos.android.ams.R
import media.channel.Channel
import media.channel.ChannelList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import wa.l_2
import y8.w_2

@RunWith(RobolectricTestRunner::class)
class CastMediaInfoProviderTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * streamHqUrl is a string resource id, so the URL is resolved through the application.
     */
    private val channel = ChannelList.getInstance(app).mainChannel
    private val streamUrl = app.getString(channel.streamHqUrl)

    /**
     * Requests discovery of remote-playback routes, then selects the one route that matches, which
     * starts a session on the device. single fails if no route or several routes match.
     */
    private fun connectDevice() {
        val router = MediaRouter.getInstance(app)
        val selector = MediaRouteSelector.Builder().addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK).build()
        router.addCallback(selector, object : MediaRouter.Callback() {}, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
        router.selectRoute(router.routes.single { it.matchesSelector(selector) })
    }

    /** The cast player as the playback service builds it, fed the channel's stream as the service feeds it. */
    private fun castStream(current: Channel?): y8.q_2 {
        val player = y8.q_2(xa.a_2.e(app), CastMediaInfoProvider(app) { current })
        player.setMediaItems(listOf(MediaItem.Builder().setMediaId(channel.mediaId).setUri(streamUrl).build()))
        player.prepare()
        player.playWhenReady = true
        return player
    }

    @Test
    fun castingAChannelHandsTheDeviceItsStreamAsAQueueItem() {
        val availability = ArrayList<String>()
        val player = y8.q_2(xa.a_2.e(app), CastMediaInfoProvider(app) { channel })
        // The listener records a() as available and b() as unavailable, in the order they arrive.
        player.x1(object : w_2 {
            override fun a() { availability.add("available") }
            override fun b() { availability.add("unavailable") }
        })
        connectDevice()
        assertEquals(listOf("available"), availability)

        player.setMediaItems(listOf(MediaItem.Builder().setMediaId(channel.mediaId).setUri(streamUrl).build()))
        player.prepare()
        player.playWhenReady = true

        assertTrue(player.isPlaying)
        val info = player.loadedItems.single().mediaInfo
        assertEquals(streamUrl, info.contentId)
        assertEquals(streamUrl, info.contentUrl)
        // The stream is sent as buffered audio/mpeg, not with a live stream type.
        assertEquals("audio/mpeg", info.contentType)
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, info.streamType)
        val metadata = info.metadata!!
        assertEquals(l_2.MEDIA_TYPE_MUSIC_TRACK, metadata.mediaType)
        assertEquals(channel.title, metadata.getString(l_2.KEY_TITLE))
        assertEquals(app.getString(R.string.app_name), metadata.getString(l_2.KEY_ARTIST))
        // mediaIdKey is used unqualified here, so it comes from this package.
        assertEquals(channel.mediaId, metadata.getString(mediaIdKey))
        assertEquals(app.getString(R.string.cover_URL_chromecast), metadata.images.single().url.toString())
        // The queue item comes back to the player as its current media item.
        assertEquals(streamUrl, player.currentMediaItem!!.localConfiguration!!.uri.toString())

        // The device ends the session: the player is no longer available and stops playing there.
        xa.a_2.e(app).c().endCurrentSession()
        assertEquals(listOf("available", "unavailable"), availability)
        assertFalse(player.isPlaying)
    }

    @Test
    fun withoutACurrentChannelOnlyStreamAndCoverAreSent() {
        connectDevice()
        // With no current channel the provider still builds media info from the stream alone.
        val metadata = castStream(current = null).loadedItems.single().mediaInfo.metadata!!
        assertNull(metadata.getString(l_2.KEY_TITLE))
        assertNull(metadata.getString(l_2.KEY_ARTIST))
        assertNull(metadata.getString(mediaIdKey))
        // The single image is the cover, and it is sent whether or not a channel is known.
        assertEquals(1, metadata.images.size)
    }

}
