/*
 * Lays out a full-height column with a top app bar whose back arrow calls onBack, followed by the
 * radio channel list, which receives every other argument unchanged plus fixed top and bottom
 * padding.
 */
package radios

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.metadata.TrackMetadata
import app.player.ScreenState
import com.innomos.android.ams.R
import media.channel.Channel
import theme.HeaderBackgroundColor
import theme.HeaderContentColor

/** The channel list as a screen of its own (from the player): a back bar above the Radio tab's list. */
@Composable
fun ChannelList(
    channelsData: ScreenState,
    trackMetaList: Map<String, TrackMetadata>,
    onChannelSelected: (Channel) -> Unit,
    onLocalNewsPlay: (Boolean) -> Unit,
    onWorldNewsPlay: (Boolean) -> Unit,
    onBack: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The title comes from the your_channel string resource, while the arrow's content
        // description is the fixed text shown here and does not come from resources.
        TopAppBar(
            title = { Text(stringResource(R.string.your_channel)) },
            navigationIcon = {
                IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = "Zurück") }
            },
            backgroundColor = HeaderBackgroundColor,
            contentColor = HeaderContentColor,
        )
        // Gets 12 dp top and 10 dp bottom content padding; channel taps and both news play
        // callbacks pass straight through, so this screen adds no handling of its own.
        RadioChannelListScreen(
            contentPadding = PaddingValues(top = 12.dp, bottom = 10.dp),
            channelsData = channelsData,
            trackMetaList = trackMetaList,
            onChannelSelected = onChannelSelected,
            onLocalNewsPlay = onLocalNewsPlay,
            onWorldNewsPlay = onWorldNewsPlay,
        )
    }
}
