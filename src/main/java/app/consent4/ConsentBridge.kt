/*
 * Declares operations for showing and hiding a banner, choosing a language, looking up templates
 * and localized text, and accepting or saving consents; getTemplate is declared to throw
 * ConsentException.
 */
package app.consent4

import app.errors.ConsentException

interface ConsentBridge {
    fun showBanner()
    fun hideBanner()
    fun setLanguage(language: String)
    @Throws(ConsentException::class)
    fun getTemplate(id: String, language: String): String
    fun getLocalized(key: String): String
    fun acceptAll()
    fun saveChoices(
        userId: String,
        consents: String,
        timestamp: String
    )
}
