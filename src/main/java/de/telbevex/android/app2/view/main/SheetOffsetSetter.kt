package de.telbevex.android.app2.view.main

import app.player.PlayerViewModel

/**
 * Forwards each volume level that the bottom bar's player panel reports (its onUpdateVolume) to
 * the player view model unchanged.
 */
class SheetOffsetSetter(
    private val playerViewModel: PlayerViewModel
) : (Float) -> Unit {

    override fun invoke(offset: Float) {
        playerViewModel.setVolume(offset)
    }
}
