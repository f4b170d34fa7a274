/*
 * Posts to two paths on StandInServer through a client from HttpClientFactory, then reads the
 * headers the server recorded for each path. This checks that the version header is added on one
 * path and left off the path that contains "appform".
 */
package app.consent

import org.junit.Assert.assertEquals
import org.junit.Test
import standin.StandInServer

class HttpClientFactoryTest {
    /** The shared HTTP client adds the "version: 4.2" header, except on "appform" URLs. */
    @Test
    fun httpClientAddsVersionHeaderExceptForAppform() {
        StandInServer.start()
        // Clearing the earlier posts lets single() below fail if a path was hit twice or not at
        // all.
        StandInServer.clearPosted()
        val client = HttpClientFactory.createClient().build()
        fun post(path: String) = client.newCall(
            okhttp3.Request.Builder().url(StandInServer.baseUrl + path)
                .post(okhttp3.RequestBody.create(null, "x")).build()
        ).execute().close()
        post("/consent/header-check")
        post("/consent/appform/header-check")
        assertEquals("4.2", StandInServer.posted("/consent/header-check").single().headers["version"])
        assertEquals(null, StandInServer.posted("/consent/appform/header-check").single().headers["version"])
    }
}
