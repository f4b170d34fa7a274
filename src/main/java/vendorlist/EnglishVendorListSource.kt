/*
 * Builds the English vendor list URL from the resolver's base URL and issues a GET with the
 * caller's headers, returning the resulting request.
 */
package vendorlist

import http.HttpClient
import http.HttpRequest
import network.NetworkResolver

internal class EnglishVendorListSource(
    val restClient: HttpClient,
    val networkResolver: NetworkResolver
) : DefaultLanguageFetcher {
    override fun fetch(headers: Map<String, String>): HttpRequest {
        val url = getDefaultVendorlistUrl()
        return restClient.get(url, headers)
    }

    /**
     * A base URL B yields B/gvl/v3/en.json.
     */
    private fun getDefaultVendorlistUrl(): String =
        "${networkResolver.baseUrl()}${vendorListPath}$defaultLanguage.json"

    private companion object {
        const val vendorListPath = "/gvl/v3/"
        const val defaultLanguage = "en"
    }
}
