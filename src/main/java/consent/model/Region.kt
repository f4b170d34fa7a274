/*
 * Two region values for the consent model: WORLD and EU.
 */
package consent.model

enum class Region {
    WORLD,
    EU
}
