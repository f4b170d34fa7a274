/*
 * Declares a lookup of legal-basis localization text for a URL language code.
 */
package consent.localization

import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

interface LegalBasisLocalizer {
    fun getLegalBasisLocalization(urlLanguageCode: String): LegalBasisLocalization
}
