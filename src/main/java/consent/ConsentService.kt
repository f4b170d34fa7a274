package consent

/** A cookie or other stored item a service's disclosure lists. */
data class ConsentService(val identifier: String, val type: String, val maxAgeSeconds: Long?, val domain: String?)
