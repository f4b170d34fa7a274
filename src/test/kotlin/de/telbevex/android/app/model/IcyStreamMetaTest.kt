/*
 * Serves one canned ICY response from a loopback socket on a background thread. It then checks how
 * IcyStreamMeta splits StreamTitle into artist and title, and how it reports a stream without
 * metadata.
 */
package de.telbevex.android.app.model

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import kotlin.concurrent.thread

/** Now-playing from a stream's ICY metadata: the block after icy-metaint audio bytes gives artist and title. */
class IcyStreamMetaTest {
    /**
     * Port 0 picks any free port, and a backlog of 1 suits the single connection each test makes.
     */
    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())

    /** A shoutcast-style server: lower-case icy-metaint header, audio bytes, then the length byte and metadata. */
    private fun serve(metaInt: Int?, title: String): URL {
        thread(isDaemon = true) {
            server.accept().use { s ->
                s.getInputStream().bufferedReader().let { r -> while (r.readLine()?.isNotEmpty() == true) Unit }
                val meta = "StreamTitle='$title';".toByteArray(Charsets.ISO_8859_1)
                // The length byte counts 16-byte blocks, rounded up: "StreamTitle='Die Band|Das
                // Lied (Live)';" is 39 bytes, so 3 blocks. copyOf pads the text to 48 bytes with
                // zeros.
                val blocks = (meta.size + 15) / 16
                val head = "HTTP/1.0 200 OK\r\n" + (metaInt?.let { "icy-metaint:$it\r\n" } ?: "") + "\r\n"
                s.getOutputStream().run {
                    write(head.toByteArray())
                    // metaInt bytes of audio come before the length byte. Without the header, 64
                    // audio bytes are sent instead, and 64 more follow the metadata.
                    write(ByteArray(metaInt ?: 64) { 7 } + byteArrayOf(blocks.toByte()) + meta.copyOf(blocks * 16) + ByteArray(64) { 7 })
                    flush()
                }
            }
        }
        return URL("http://127.0.0.1:${server.localPort}/stream")
    }

    @After fun stop() = server.close()

    @Test fun splitsStreamTitleIntoArtistAndTitle() {
        // The text before the '|' becomes the artist and the rest the title, parentheses included.
        val meta = IcyStreamMeta(serve(32, "Die Band|Das Lied (Live)"))
        assertEquals("Die Band", meta.artist)
        assertEquals("Das Lied (Live)", meta.title)
    }

    @Test fun streamWithoutMetaIntIsAnError() {
        // Without icy-metaint the metadata cannot be located, so the artist stays empty and
        // isError is set.
        val meta = IcyStreamMeta(serve(null, "x-y"))
        assertEquals("", meta.artist)
        assertTrue(meta.isError)
    }
}
