/*
 * Shows one playlist, whose key must come in the launching intent under "playlistKey"; newIntent
 * builds such an intent. onCreate asks the view model to load that key, then passes its loading
 * flag and items to a Compose screen whose back button closes the activity.
 */
package de.telbevex.android.app2.view.player.playlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.consent.CrashReporter
import app.playlist.PlayListViewModel as PlaylistViewModel
import playlist.showPlaylistScreen
import de.telbevex.android.app2.view.common.BaseActivity
import theme.AppTheme
import analytics.AppBars

class PlaylistActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context, playlistKey: String): Intent {
            val intent = Intent(context, PlaylistActivity::class.java)
            intent.putExtra("playlistKey", playlistKey)
            return intent
        }
    }

    private val viewModel by viewModels<PlaylistViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val playlistKey = intent.getStringExtra("playlistKey")
        // A missing key is sent to the crash reporter instead of being thrown, so the screen still
        // opens but nothing is loaded.
        if (playlistKey != null) {
            viewModel.load(playlistKey)
        } else {
            CrashReporter.recordException(IllegalStateException("playlistKey is empty"))
        }


        if (savedInstanceState == null) {
            AppBars.trackScreen("Playlist")
        }

        // Compose UI
        setContent {
            AppTheme {
                showPlaylistScreen(viewModel.isLoading, viewModel.items, onBackButtonPressed = {
                    finish()
                })
            }
        }
    }
}
