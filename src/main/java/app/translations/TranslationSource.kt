/*
 * Defines how translations for one language are requested with given headers.
 */
package app.translations

import app.http.HttpRequest

interface TranslationSource {
    fun fetchTranslations(language: String, headers: Map<String, String>): HttpRequest
}
