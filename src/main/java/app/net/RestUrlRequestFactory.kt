package app.net

import app.http.HttpClient
import app.http.HttpRequest

class RestUrlRequestFactory(private val restClient: HttpClient) : UrlRequestFactory {

    override fun createRequest(url: String): HttpRequest {
        // Always a GET, and the second argument is always null here.
        return restClient.get(url, null)
    }
}
