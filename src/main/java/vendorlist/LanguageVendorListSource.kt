/*
 * Builds a vendor list URL for the given language from the resolver's base URL and issues a GET
 * with the caller's headers.
 */
package vendorlist

import http.HttpClient
import http.HttpRequest
import network.NetworkResolver

internal class LanguageVendorListSource(
    val restClient: HttpClient,
    val networkResolver: NetworkResolver
) : VendorListFetcher {
    override fun fetch(language: String, headers: Map<String, String>): HttpRequest {
        val url = getLatestVendorlistUrl(language)
        return restClient.get(url, headers)
    }

    /**
     * The language goes in unchanged, so base B and "de" give B/gvl/v3/de.json.
     */
    private fun getLatestVendorlistUrl(language: String): String =
        "${networkResolver.baseUrl()}${vendorListPath}$language.json"

    private companion object {
        const val vendorListPath = "/gvl/v3/"
    }
}
