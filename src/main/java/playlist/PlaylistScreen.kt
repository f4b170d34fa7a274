/*
 * Draws the playlist full screen: a top app bar whose back arrow calls onBackButtonPressed, then
 * either a centred spinner or a lazily built list. The caller holds all state, and isLoading alone
 * picks what is shown, so items are ignored while loading. Each row shows start time on the left,
 * duration on the right, and the title in bold above the artist in the middle.
 */
package playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.playlist2.PlayListItem
import com.innomos.android.ams.R
import theme.HeaderBackgroundColor
import theme.HeaderContentColor

/** The songs a channel played: start time, title, artist and length, or a spinner while loading. */
@Composable
fun showPlaylistScreen(isLoading: Boolean, items: List<PlayListItem>, onBackButtonPressed: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(stringResource(R.string.playlist)) },
            navigationIcon = {
                IconButton(onClick = onBackButtonPressed) { Icon(Icons.Filled.ArrowBack, contentDescription = "Zurück") }
            },
            backgroundColor = HeaderBackgroundColor,
            contentColor = HeaderContentColor,
        )
        // After loading, an empty items list leaves only the bar on screen.
        if (isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        } else {
            LazyColumn {
                items(items) { item ->
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        Text(item.startTime, fontSize = 13.sp)
                        // Weight 1 gives the middle column all the width the two time texts leave,
                        // and those keep their natural size.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(item.track, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                            Text(item.artist, fontSize = 13.sp)
                        }
                        Text(item.duration, fontSize = 13.sp)
                    }
                    // A divider follows every row, including the last.
                    Divider()
                }
            }
        }
    }
}
