/*
 * Builds OkHttp requests, adds the given headers, runs each call synchronously and wraps the
 * response headers, body text and status.
 */
package http

import app.consent.HttpClientFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** A response: its headers (payload), body text and status. */
class HttpRequest(val payload: Map<String, String>, val text: String, val statusCode: Int)

/** The consent code's HTTP client (blocking; called off the main thread). */
class HttpClient {
    /**
     * The client is built on the first request and reused after that.
     */
    private val client by lazy { HttpClientFactory.createClient().build() }

    fun get(url: String, headers: Map<String, String>): HttpRequest = execute(Request.Builder().url(url).get(), headers)

    fun post(url: String, body: String, headers: Map<String, String>): HttpRequest =
        execute(Request.Builder().url(url).post(body.toRequestBody("application/json; charset=utf-8".toMediaType())), headers)

    private fun execute(builder: Request.Builder, headers: Map<String, String>): HttpRequest {
        // header() replaces any earlier value under the same name.
        headers.forEach { (name, value) -> builder.header(name, value) }
        // use closes the response after the body is read. A missing body gives empty text, and the
        // status is not checked, so a 404 also returns normally.
        client.newCall(builder.build()).execute().use { response ->
            return HttpRequest(response.headers.toMap(), response.body?.string().orEmpty(), response.code)
        }
    }
}
