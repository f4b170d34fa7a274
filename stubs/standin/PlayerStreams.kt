/*
 * Stand-in for the radio's stream servers (Shoutcast/Icecast-style), on 127.0.0.1 at the stand-in
 * port + 1 (18081). It answers from a raw socket because ICY needs the lower-case `icy-metaint`
 * header, which the JDK's HttpServer would capitalise. GET /player/stream/<name>:
 *  - <channel>_hq / <channel>_lq: an endless live stream, WAV (16-bit mono PCM, a tone; 16 kHz for
 *    hq, 8 kHz for lq). When the client asks for `Icy-MetaData: 1`, every `icy-metaint` bytes carry
 *    an ICY block; the StreamTitle is the channel's current song from data/player/streams.json
 *    (the titles turn every [SONG_SECONDS] of audio).
 *  - <channel>_jingle: the channel's intro, one second, no titles.
 *  - local_news / world_news: three seconds, titled as streams.json says for "news".
 * Unknown channels get 404.
 */
package standin

import java.io.File
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import org.json.JSONObject
import kotlin.concurrent.thread
import kotlin.math.PI
import kotlin.math.sin

object PlayerStreams {
    val port: Int get() = StandInServer.port + 1
    const val META_INT = 8000
    const val SONG_SECONDS = 30

    /** Every stream request seen, as "name (icy)" or "name", oldest first. */
    val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

    private var socket: ServerSocket? = null

    @Synchronized
    fun start() {
        if (socket != null) return
        val jvm = System.getProperties()
        synchronized(jvm) {
            if (jvm["standin.streams"] != null) { socket = jvm["standin.streams"] as ServerSocket; return }
            val until = System.currentTimeMillis() + 300_000
            val server = generateSequence { runCatching { ServerSocket(port, 50, InetAddress.getLoopbackAddress()) }
                .getOrElse { if (System.currentTimeMillis() > until) throw it; Thread.sleep(500); null } }.first()
            jvm["standin.streams"] = server
            socket = server
            thread(isDaemon = true, name = "stand-in-streams") {
                while (!server.isClosed) {
                    val client = runCatching { server.accept() }.getOrNull() ?: break
                    thread(isDaemon = true, name = "stand-in-stream") { client.use { serve(it) } }
                }
            }
        }
    }

    private fun serve(client: Socket) {
        val reader = client.getInputStream().bufferedReader(Charsets.ISO_8859_1)
        val requestLine = reader.readLine() ?: return
        val headers = generateSequence { reader.readLine()?.takeIf { it.isNotEmpty() } }
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val name = requestLine.split(' ').getOrNull(1)?.substringAfter("/player/stream/")?.substringBefore('?') ?: ""
        val icy = headers["icy-metadata"] == "1"
        requests += if (icy) "$name (icy)" else name
        val out = client.getOutputStream()
        val titles = titles()
        val key = name.substringBeforeLast('_')
        val kind = name.substringAfterLast('_')
        val (rate, seconds, songs) = when {
            name == "local_news" || name == "world_news" -> Triple(8000, 3, titles.optJSONArray("news"))
            kind == "jingle" && titles.has(key) -> Triple(8000, 1, null)
            (kind == "hq" || kind == "lq") && titles.has(key) -> Triple(if (kind == "hq") 16000 else 8000, -1, titles.getJSONArray(key))
            else -> {
                out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".toByteArray()); out.flush(); return
            }
        }
        val head = StringBuilder("HTTP/1.0 200 OK\r\nContent-Type: audio/wav\r\nicy-name: $key\r\n")
        if (icy && songs != null) head.append("icy-metaint: $META_INT\r\n")
        out.write(head.append("\r\n").toString().toByteArray(Charsets.ISO_8859_1))
        val audio = AudioWriter(out, if (icy && songs != null) META_INT else 0) { bytesSent ->
            val song = (bytesSent / (rate * 2L * SONG_SECONDS)).toInt()
            songs?.optString(song % songs.length())
        }
        runCatching { audio.wav(rate, seconds) }
    }

    private fun titles(): JSONObject = JSONObject(File(StandInServer.dataDir, "player/streams.json").readText())

    /** Writes audio bytes, putting an ICY block after every [metaInt] of them (0: none). */
    private class AudioWriter(val out: OutputStream, val metaInt: Int, val title: (Long) -> String?) {
        private var sent = 0L
        private var lastTitle: String? = null

        fun write(bytes: ByteArray) {
            for (b in bytes) {
                out.write(b.toInt())
                sent++
                if (metaInt > 0 && sent % metaInt == 0L) meta()
            }
        }

        private fun meta() {
            val now = title(sent)
            if (now == lastTitle || now == null) { out.write(0); return }
            lastTitle = now
            val text = "StreamTitle='$now';".toByteArray(Charsets.UTF_8)
            val blocks = (text.size + 15) / 16
            out.write(blocks)
            out.write(text.copyOf(blocks * 16))
        }

        /** A WAV of a 440 Hz tone, [seconds] long, or endless when negative. */
        fun wav(rate: Int, seconds: Int) {
            val dataSize = if (seconds < 0) 0x7FFFF000 else rate * 2 * seconds
            val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
                put("RIFF".toByteArray()); putInt(dataSize + 36); put("WAVEfmt ".toByteArray()); putInt(16)
                putShort(1); putShort(1); putInt(rate); putInt(rate * 2); putShort(2); putShort(16)
                put("data".toByteArray()); putInt(dataSize)
            }.array()
            write(header)
            val second = java.nio.ByteBuffer.allocate(rate * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
                for (i in 0 until rate) putShort((sin(2 * PI * 440 * i / rate) * 3000).toInt().toShort())
            }.array()
            var left = seconds
            while (left != 0) {
                write(second)
                out.flush()
                if (left > 0) left--
            }
        }
    }
}
