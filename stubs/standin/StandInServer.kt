/*
 * Stand-in for the app's servers (radio endpoints, traffic feeds, studio upload, measurement,
 * consent settings, web pages, ...), which can't be reached here. One small HTTP server on
 * 127.0.0.1 that the launcher and the tests start. The app's endpoint URLs are string resources
 * pointing at it.
 *
 * GET serves what its data files hold: /some/path -> stubs/standin/data/some/path (a folder serves
 * its index.html). POST keeps what is posted (see [posted]). Endpoints that must compute their
 * answer from the request register a [Route] in their own file under stubs/standin/ and are listed
 * in [routes].
 */
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

object StandInServer {
    /** The port the string resources name; `-Dstandin.port` moves it. */
    val port: Int = System.getProperty("standin.port")?.toInt() ?: 18080

    /** Where the data files live (the tests and the launcher run from the project folder). */
    val dataDir = File(System.getProperty("standin.data") ?: "stubs/standin/data")

    /** A request as the server saw it, kept for POSTs. */
    class Request(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: ByteArray) {
        val text: String get() = String(body, Charsets.UTF_8)
        fun queryParam(name: String): String? = query?.split('&')?.map { it.split('=', limit = 2) }
            ?.firstOrNull { it[0] == name }?.getOrNull(1)?.let { java.net.URLDecoder.decode(it, "UTF-8") }
    }

    class Response(val status: Int, val body: ByteArray, val contentType: String = "application/json; charset=utf-8", val headers: Map<String, String> = emptyMap()) {
        constructor(status: Int, text: String, contentType: String = "application/json; charset=utf-8") :
            this(status, text.toByteArray(Charsets.UTF_8), contentType)
    }

    /** An endpoint that computes its answer; returns null when the request is not its own. */
    fun interface Route {
        fun handle(request: Request): Response?
    }

    /** The computing endpoints, one per area file. */
    private val routes: List<Route> by lazy { listOf<Route>(MeasureRoutes, ConsentRoutes, StudioRoutes, TrafficRoutes, PlayerRoutes) }

    private val posts = CopyOnWriteArrayList<Request>()
    private var server: HttpServer? = null

    /**
     * Starts the server once per process; later calls do nothing. Plain JUnit tests and Robolectric
     * tests load this object in different class loaders within one JVM: the one HTTP server is kept
     * in the JVM's system properties, and the copy that called start() last serves its requests.
     */
    @Synchronized
    fun start() {
        val jvm = System.getProperties()
        synchronized(jvm) {
            val shared = jvm["standin.server"] as HttpServer?
                ?: bind().apply {
                    executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
                    start()
                    jvm["standin.server"] = this
                }
            if (jvm["standin.owner"] !== this) {
                runCatching { shared.removeContext("/") }
                shared.createContext("/") { ex -> ex.use { serve(it) } }
                jvm["standin.owner"] = this
            }
            server = shared
        }
        PlayerStreams.start()
    }

    /**
     * Binds the port; while another process (another build on this machine) holds it, waits for
     * it up to five minutes.
     */
    private fun bind(): HttpServer {
        val until = System.currentTimeMillis() + 300_000
        while (true) {
            try {
                return HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > until) throw e
                Thread.sleep(500)
            }
        }
    }

    /** The base URL, e.g. for tests. */
    val baseUrl: String get() = "http://127.0.0.1:$port"

    /** What was posted to [path] (all of it when null), oldest first. */
    fun posted(path: String? = null): List<Request> = posts.filter { path == null || it.path == path }

    fun clearPosted() = posts.clear()

    private fun serve(ex: HttpExchange) {
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
        val request = Request(ex.requestMethod, ex.requestURI.rawPath, ex.requestURI.rawQuery, headers, ex.requestBody.readBytes())
        if (request.method == "POST" || request.method == "PUT") posts += request
        val response = routes.firstNotNullOfOrNull { it.handle(request) }
            ?: if (request.method == "GET") file(request.path) else Response(200, "{}")
        ex.responseHeaders.add("Content-Type", response.contentType)
        response.headers.forEach { (name, value) -> ex.responseHeaders.add(name, value) }
        ex.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
        if (response.body.isNotEmpty()) ex.responseBody.use { it.write(response.body) }
    }

    /** A data file, or 404. */
    fun file(path: String): Response {
        var f = File(dataDir, java.net.URLDecoder.decode(path, "UTF-8").trimStart('/'))
        if (f.isDirectory) f = File(f, "index.html")
        if (!f.canonicalPath.startsWith(dataDir.canonicalPath) || !f.isFile) return Response(404, "", "text/plain")
        val type = when (f.extension) {
            "json" -> "application/json; charset=utf-8"
            "html" -> "text/html; charset=utf-8"
            "xml" -> "text/xml; charset=utf-8"
            else -> URLConnection.guessContentTypeFromName(f.name) ?: "application/octet-stream"
        }
        return Response(200, f.readBytes(), type)
    }
}
