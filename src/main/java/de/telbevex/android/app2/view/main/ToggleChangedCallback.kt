package de.telbevex.android.app2.view.main

import app.player.PlayerViewModel

/**
 * Boolean callback that passes each value to playerViewModel.setWorldNewsPlaying, setting whether
 * world news is playing.
 */
class ToggleChangedCallback(private val playerViewModel: PlayerViewModel) : (Boolean) -> Unit {
    fun onToggleChanged(flag: Boolean) {
        playerViewModel.setWorldNewsPlaying(flag)
    }

    override fun invoke(p1: Boolean) {
        onToggleChanged(p1)
    }

}
