/*
 * Fetches a language's translations and decodes their legal-basis texts.
 */
package consent.localization

import app.translations.TranslationSource
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import errors.UsercentricsException
import json.JsonParser

/** The legal-basis texts of a language, read from the translations file. */
class TranslationLocalizer(private val source: TranslationSource, private val json: JsonParser) : LegalBasisLocalizer {
    /**
     * Any status other than 200 throws a UsercentricsException naming the language and the status.
     * Otherwise the response body is decoded as LegalBasisLocalization.
     */
    override fun getLegalBasisLocalization(urlLanguageCode: String): LegalBasisLocalization {
        val response = source.fetchTranslations(urlLanguageCode, emptyMap())
        if (response.statusCode != 200) throw UsercentricsException("Translations $urlLanguageCode not available (HTTP ${response.statusCode})")
        return json.decode(response.text, LegalBasisLocalization::class.java)
    }
}
