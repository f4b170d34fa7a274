/*
 * Contract for choosing a language and reading its legal-basis localization.
 */
package app.legal

import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

interface LegalBasisProvider {
    fun setLanguage(language: String)
    fun getLocalization(): LegalBasisLocalization?
}
