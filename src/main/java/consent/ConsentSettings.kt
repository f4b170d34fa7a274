package consent

/** Labels of the cookie-information view. */
data class ConsentSettings(val title: String, val maxAgeLabel: String)
