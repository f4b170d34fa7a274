package app.net

import app.http.HttpClient
import app.http.HttpRequest

class RestUrlRequestFactory(private val restClient: HttpClient) : UrlRequestFactory {

    override fun createRequest(url: String): HttpRequest {
        // Always a GET, and without extra headers.
        return restClient.get(url, emptyMap())
    }
}
