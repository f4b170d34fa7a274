/*
 * Lists the app flavors, each keyed by a lowercase string value.
 */
package app.consent

enum class Flavor(val value: String) {
    BIELEFELD("bielefeld"),
    RADIOTEST("radiotest"),
    GUETERSLOH("guetersloh"),
    HERFORD("herford"),
    HOCHSTIFT("hochstift"),
    LIPPE("lippe"),
    WAF("waf"),
    WESTFALICA("westfalica");

    companion object Lookup {
        /**
         * Does a linear search by value and throws NoSuchElementException when no constant
         * matches.
         */
        fun fromValue(flavor: String): Flavor {
            return values().first { it.value == flavor }
        }
    }
}
