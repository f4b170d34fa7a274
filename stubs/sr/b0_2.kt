/*
 * Adapter: OkHttp's Request under its obfuscated name sr.b0_2 (j = url) and the HttpUrl member the
 * app reads (d = its text), handing on to okhttp3 4.12.
 */
package sr

import okhttp3.HttpUrl
import okhttp3.Request

typealias b0_2 = Request

/** url */
fun Request.j(): HttpUrl = url

/** the URL as text */
fun HttpUrl.d(): String = toString()

/** Request.Builder: r url, d get, j post, b build. */
fun Request.Builder.r(url: String): Request.Builder = url(url)
fun Request.Builder.d(): Request.Builder = get()
fun Request.Builder.j(body: okhttp3.RequestBody): Request.Builder = post(body)
fun Request.Builder.b(): Request = build()
