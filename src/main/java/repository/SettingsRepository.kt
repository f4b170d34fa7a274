/*
 * Loads one settings file by id, version and language with a single GET and decodes it, throwing
 * UsercentricsException on any status other than 200.
 */
package repository

import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import errors.UsercentricsException
import http.HttpClient
import json.JsonParser
import network.NetworkResolver

/** Fetches the consent settings: <base>/settings/<id>/<version>/<language>.json. */
class SettingsRepository(private val http: HttpClient, private val resolver: NetworkResolver, private val json: JsonParser) {
    fun getSettings(settingsId: String, jsonFileVersion: String, jsonFileLanguage: String): UsercentricsSettings {
        // The three parts go into the path as given, unencoded; id abc, version latest and
        // language de give <base>/settings/abc/latest/de.json.
        val url = "${resolver.baseUrl()}/settings/$settingsId/$jsonFileVersion/$jsonFileLanguage.json"
        val response = http.get(url, emptyMap())
        if (response.statusCode != 200) throw UsercentricsException("Settings $settingsId not available (HTTP ${response.statusCode})")
        return json.decode(response.text, UsercentricsSettings::class.java)
    }
}
