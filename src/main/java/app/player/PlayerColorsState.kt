/*
 * Pairs player colors with an optional uri; the default state uses the default colors and no uri.
 */
package app.player

import app.player2.PlayerColors

data class PlayerColorsState(val colors: PlayerColors, val uri: String? = null) {

    companion object {
        val default = PlayerColorsState(colors = DefaultPlayerColors.default)
    }
}
