/*
 * Builds translation URLs from the resolved base URL and requests them with GET through the HTTP
 * client, passing the caller's headers unchanged.
 */
package app.translations

import app.http.HttpClient
import app.http.HttpRequest
import app.network.NetworkResolver

class TranslationRepository(val restClient: HttpClient, val networkResolver: NetworkResolver) :
        TranslationSource {

    override fun fetchTranslations(
            language: String,
            headers: Map<String, String>
    ): HttpRequest {
        val url = buildTranslationUrl(language)
        return restClient.get(url, headers)
    }

    /**
     * For language "de", the result is the base URL followed by
     * "/translations/translations-de.json"; the language is inserted without escaping.
     */
    fun buildTranslationUrl(language: String): String {
        val baseUrl = networkResolver.baseUrl()
        return baseUrl + "/translations/" + "translations-$language.json"
    }
}
