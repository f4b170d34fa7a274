/*
 * Turns language codes into Locale objects, names a language in its own language, and picks the
 * best available code for a target locale.
 */
package app.ui.firstlayer

import java.util.Locale

class LocaleUtils {
    fun getDefaultLocale(): Locale = Locale.getDefault()

    fun getLanguageName(isoCode: String): String {
        val locale = isoCode.toLocale()
        // Only the first letter is title-cased, using that locale's rules.
        return locale.getDisplayName(locale).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(locale) else it.toString()
        }
    }

    /**
     * Splits on LocaleRegex, and any missing part becomes empty, so a code with no separator gives
     * a locale with no country.
     */
    fun String.toLocale() = split(LocaleRegex.regex).let { Locale(it.getOrElse(0) { "" }, it.getOrElse(1) { "" } ) }

    // Prefers an exact language and country match, then falls back to the language alone
    fun findMatchingLanguage(targetLocale: Locale, availableLanguages: List<String>): String? {
        val matchingByCountry = availableLanguages.find { lang ->
            val locale = lang.toLocale()
            targetLocale.language == locale.language && targetLocale.country == locale.country
        }

        if (matchingByCountry != null) return matchingByCountry

        return availableLanguages.find { lang ->
            val locale = lang.toLocale()
            targetLocale.language == locale.language
        }
    }
}
