/*
 * Lays a breaking-news card over the player's cover area: a red box filling the space, the picture
 * when there is one, a caption strip and a close button. The whole card is one tap target and the
 * close button is a separate one.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/**
 * A breaking news item shown in place of the cover: its picture, title and text. A tap opens the
 * news ([onOpen] with the picture's address), the close button dismisses it ([onClose]).
 */
@Composable
fun BreakingNewsCover(
    title: String,
    description: String,
    imageUrl: String?,
    onClose: () -> Unit,
    onOpen: (String) -> Unit,
) {
    // The red background shows whenever no picture is drawn or the picture has not loaded yet. A
    // null imageUrl hands onOpen an empty string.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFB71C1C))
            .clickable { onOpen(imageUrl ?: "") },
    ) {
        // A blank or null address skips the image entirely, leaving only the red box.
        if (!imageUrl.isNullOrBlank()) {
            AsyncImage(model = imageUrl, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
        }
        // A black strip at 0x99 alpha keeps the white text readable over any picture.
        Column(modifier = Modifier.align(Alignment.BottomStart).background(Color(0x99000000)).padding(10.dp)) {
            // The title takes one line and the text at most four; both end in an ellipsis when
            // cut.
            Text(text = title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(text = description, color = Color.White, fontSize = 13.sp, maxLines = 4, overflow = TextOverflow.Ellipsis)
        }
        // Declared last, so the button lies above the rest and its taps go to onClose rather than
        // to the card's onOpen.
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(Icons.Filled.Close, contentDescription = "Schließen", tint = Color.White)
        }
    }
}
