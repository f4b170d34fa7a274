/*
 * Composes a player panel above a bottom tab bar and animates both from one boolean transition on
 * mainViewModel.isRefreshing. The panel reports its expand state back through setRefreshing, which
 * flips that flag and so drives the padding and tab bar animations. Player actions go to
 * PlayerViewModel or MainViewModel, or start other activities through the private helpers at the
 * end.
 */
package app.main

import android.content.Context
import android.content.Intent
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ar.b_2
import app.player.PlayerColorsState
import app.player.PlayerPanel
import app.player.PlayerViewModel
import app.consent.ShareHelper
import media.channel.Channel
import de.telbevex.android.app2.view.player.connect.ConnectDeviceActivity
import de.telbevex.android.app2.view.player.playlist.PlaylistActivity
import de.telbevex.android.app2.view.radios.RadioChannelsActivity
import de.telbevex.android.app2.view.settings.SettingsActivity

@Composable
fun PlayerAndNavBar(
    modifier: Modifier = Modifier,
    playerOffset: Dp,
    mainViewModel: MainViewModel,
    playerViewModel: PlayerViewModel,
    onUpdateVolume: (Float) -> Unit,
    currentTab: BottomTab,
    allTabs: b_2<BottomTab>,
    onTabSelected: (BottomTab) -> Unit
) {
    val context = LocalContext.current

    // The same transition is passed to PlayerPanel, so the panel's own animations run in step with
    // the padding and tab bar offset computed here.
    val transition = updateTransition(mainViewModel.isRefreshing, label = "expand/collapse player")
    // When the flag is false the panel keeps navBarHeight of bottom padding so it sits above the
    // bar. When it is true the padding goes to 0 while the bar slides away, so the panel can reach
    // the bottom edge.
    val playerPadding = transition.animateDp(label = "padding") { refreshing ->
        when (refreshing) {
            true -> 0.dp
            else -> navBarHeight
        }
    }

    // Moves the tab bar down by its own height while the state is set
    val tabBarOffset = transition.animateDp(label = "tabBarYShift") { refreshing ->
        when (refreshing) {
            true -> navBarHeight
            else -> 0.dp
        }
    }
    // Until the flow first emits, the panel is drawn with PlayerColorsState.default.
    val playerColorsStates = playerViewModel.playerColorsState.collectAsStateWithLifecycle(initialValue = PlayerColorsState.default)
    val breakingNews = mainViewModel.breakingNewsFlow.collectAsStateWithLifecycle()

    PlayerPanel(
        modifier = modifier.padding(bottom = playerPadding.value),
        maxHeight = playerOffset,
        playerState = playerViewModel.playbackUiState,
        metadataState = playerViewModel.mediaSelection,
        playerColorsState = playerColorsStates.value,
        volumeState = playerViewModel.volumeLevel,
        deviceConnectedState = playerViewModel.castSessionState,
        breakingNews = breakingNews.value,
        canShare = playerViewModel.isCurrentChannelPlaying.value,
        streamQuality = playerViewModel.castStatus,
        onExpandStateChange = mainViewModel::setRefreshing,
        onOpenSettings = { context.startActivity(Intent(context, SettingsActivity::class.java)) },
        changePlayState = { playerViewModel.togglePlaybackState(it) },
        onAudioLevelChange = { onUpdateVolume(it) },
        toggleStreamQuality = { playerViewModel.disableAutoChangeQuality() },
        onBreakingNewsClose = { mainViewModel.refresh(it) },
        onBreakingNewsOpen = { news ->
            mainViewModel.refresh(news)
            ShareHelper.openLink(context, news.newsUrl!!)
        },
        onSelectRadioChannel = { openRadioChannels(context) },
        onShareChannel = { with(ShareHelper) { context.shareChannel(playerViewModel.mediaSelection) } },
        onShareSong = { },
        animationDuration = 3000,
        transition = transition,
        openPlaylistScreen = {
            openPlaylist(context, playerViewModel.mediaSelection.channel)
        },
        openDeviceConnectionScreen = { openConnectDevice(context) }
    )

    Surface(
        modifier = modifier
            .height(navBarHeight)
            .graphicsLayer {
                // The animated value is read inside the layer block, so only the drawing moves.
                // The bar keeps its measured height in layout, and toPx converts with the layer's
                // density.
                this.translationY = tabBarOffset.value.toPx()
            },
        elevation = 10.dp,
    ) {
        BottomTabRow(allTabs, { screen -> onTabSelected(screen) }, currentTab)
    }
}

/**
 * Starts the activity from the composable's context with no extras.
 */
private fun openConnectDevice(context: Context) {
    context.startActivity(Intent(context, ConnectDeviceActivity::class.java))
}

private fun openPlaylist(context: Context, channel: Channel?) {
    // With no current channel, nothing is opened. playlistKey is used as a string resource id, and
    // its resolved text becomes the playlist argument.
    channel?.let {
        context.startActivity(PlaylistActivity.newIntent(context, context.getString(it.playlistKey)))
    }
}

private fun openRadioChannels(context: Context) {
    context.startActivity(Intent(context, RadioChannelsActivity::class.java))
}
