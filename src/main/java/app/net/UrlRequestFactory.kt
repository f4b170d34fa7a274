/*
 * Contract for turning a URL string into an HTTP request.
 */
package app.net

import app.http.HttpRequest

interface UrlRequestFactory {

    fun createRequest(url: String): HttpRequest
}
