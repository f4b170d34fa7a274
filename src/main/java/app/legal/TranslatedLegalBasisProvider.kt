/*
 * Caches the legal-basis localization looked up for the language given to setLanguage.
 * getLocalization returns that cached value, which is null until setLanguage has run.
 */
package app.legal

import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import consent.localization.LegalBasisLocalizer

class TranslatedLegalBasisProvider(
    private val translationRepository: LegalBasisLocalizer
): LegalBasisProvider {
    private var localization: LegalBasisLocalization? = null

    override fun setLanguage(language: String) {
        localization = translationRepository.getLegalBasisLocalization(language)
    }

    override fun getLocalization(): LegalBasisLocalization? {
        return localization
    }
}
