/*
 * Supplies GUETERSLOH as the fixed default flavor, resolved once when the object is first used.
 */
package app.consent

object DefaultFlavorHolder {

    private val DEFAULT_FLAVOR = Flavor.fromValue("guetersloh")

    fun getDefaultFlavor(): Flavor {
        return DEFAULT_FLAVOR
    }
}
