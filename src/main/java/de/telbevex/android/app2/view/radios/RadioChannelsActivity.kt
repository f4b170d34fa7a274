/*
 * Shows a themed Compose channel list backed by a PlayerViewModel scoped to this activity.
 * Choosing a channel plays it and closes the screen, the two news callbacks pass their argument to
 * the view model, and the last callback only closes the screen.
 */
package de.telbevex.android.app2.view.radios

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import de.telbevex.android.app2.view.common.BaseActivity
import app.player.PlayerViewModel
import radios.ChannelList
import theme.AppTheme

class RadioChannelsActivity : BaseActivity() {

    /**
     * The viewModels delegate creates this lazily and keeps it across configuration changes.
     */
    private val viewModel: PlayerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val channelMetadata = viewModel.channelMetadataFlow.collectAsStateWithLifecycle().value
            AppTheme {
                ChannelList(
                    viewModel.screenState.value,
                    viewModel.channelMetadata,
                    {
                        // Picking a channel starts it and then leaves this screen, while the news
                        // callbacks keep it open.
                        viewModel.playChannel(it)
                        finish()
                    },
                    {
                        viewModel.setLocalNewsPlaying(it)
                    },
                    {
                        viewModel.setWorldNewsPlaying(it)
                    },
                    {
                        finish()
                    }
                )
            }
        }
    }
}
