/*
 * Requests the descriptions for a batch of templates in one GET and decodes the body as a list,
 * throwing UsercentricsException on any status other than 200.
 */
package repository

import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import consent.settings.BasicConsentTemplate
import errors.UsercentricsException
import http.HttpClient
import json.JsonParser
import java.net.URLEncoder
import network.NetworkResolver

/** Fetches the descriptions of the listed service templates: <base>/aggregator/<language>?templates=id@version,... */
class AggregatorRepository(private val http: HttpClient, private val resolver: NetworkResolver, private val json: JsonParser) {
    fun getServices(language: String, templates: List<BasicConsentTemplate>): List<UsercentricsService> {
        // Each id@version pair is joined before encoding, so the commas and @ signs are
        // percent-encoded too; templates a v1 and b v2 give a%401%2Cb%402.
        val query = URLEncoder.encode(templates.joinToString(",") { "${it.templateId}@${it.version}" }, "UTF-8")
        val response = http.get("${resolver.baseUrl()}/aggregator/$language?templates=$query", emptyMap())
        if (response.statusCode != 200) throw UsercentricsException("Services not available (HTTP ${response.statusCode})")
        return json.decodeList(response.text, Array<UsercentricsService>::class.java)
    }
}
