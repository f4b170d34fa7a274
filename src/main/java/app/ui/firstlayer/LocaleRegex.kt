package app.ui.firstlayer

/** Splits a language tag such as "de-DE" or "de_DE" into language and country. */
object LocaleRegex {
    /**
     * Either separator splits, so "de-DE" and "de_DE" both give ["de", "DE"].
     */
    val regex = Regex("[-_]")
}
