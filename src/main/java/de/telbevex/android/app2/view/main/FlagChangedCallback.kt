/*
 * Boolean callback that passes each value to playerViewModel.setLocalNewsPlaying, so the flag sets
 * local news playback.
 */
package de.telbevex.android.app2.view.main

import app.player.PlayerViewModel

class FlagChangedCallback(private val playerViewModel: PlayerViewModel) : (Boolean) -> Unit {
    fun onFlagChanged(flag: Boolean) {
        playerViewModel.setLocalNewsPlaying(flag)
    }

    override fun invoke(p1: Boolean) {
        onFlagChanged(p1)
    }

}
