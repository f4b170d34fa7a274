/*
 * Pairs the Int icons used for a pin's normal and selected states.
 */
package app.traffic

data class MapPin(val normalIcon: Int, val selectedIcon: Int)
