/*
 * Adapts a Channel-taking function to the player: invoking it with a channel calls
 * playerViewModel.playChannel for that channel.
 */
package de.telbevex.android.app2.view.main

import media.channel.Channel
import app.player.PlayerViewModel

class ChannelSelectedCallback(private val playerViewModel: PlayerViewModel) : (Channel) -> Unit {
    fun onChannelSelected(channel: Channel) {
        playerViewModel.playChannel(channel)
    }

    override fun invoke(p1: Channel) {
        onChannelSelected(p1)
    }

}
