package consent.settings

/** A consent template as the settings name it: id and version. */
interface ConsentTemplate {
    /**
     * Implementations must supply both values as non-null strings.
     */
    val templateId: String
    val version: String
}
