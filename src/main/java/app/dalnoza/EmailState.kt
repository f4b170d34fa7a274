package app.dalnoza

/**
 * Raw input text plus its format-error flag; data class equality compares both.
 */
internal data class EmailState(
    val emailValue: String,
    val wrongFormat: Boolean
)
