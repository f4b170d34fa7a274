/*
 * Renders one media attachment as a compact card, with a thumbnail or spinner on the left, a label
 * and size in the middle, and a close button on the right. attachment picks a private preview
 * composable from the item's subtype. Pending items (PickingImage, PickingVideo) show a spinner,
 * images load from their file through Coil, and videos show their preview bitmap or a blank box of
 * equal size. The size line reads the file length on every composition and appears only for items
 * that carry a file. Removal is left to the caller through onAttachmentRemove, which receives the
 * same item instance.
 */
package studio.ixvatra.widgets

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.studio_ixvatra.MediaPickerResult as Attachment
import androidx.compose.ui.graphics.h
import r0.g
import java.io.File
import kotlin.math.roundToInt

/**
 * Fixed list of three TakenImage items built from bare relative paths and a JPEG MIME type;
 * nothing here creates the files, and File.length() yields 0 for a path that does not exist.
 */
val sampleAttachments = listOf(
    Attachment.TakenImage(
        File("1"), "image/jpeg",
    ),
    Attachment.TakenImage(
        File("2"), "image/jpeg",
    ),
    Attachment.TakenImage(
        File("3"), "image/jpeg",
    )
)

/**
 * Blank placeholder with the same 60 by 50 dp outer size as the image and video previews, so the
 * label column keeps its position when a video has no preview bitmap.
 */
@Composable
private fun emptyPreview(modifier: Modifier = Modifier) {
    Box(modifier = modifier
        .height(50.dp)
        .width(60.dp))
}

@Composable
private fun progressPreview(modifier: Modifier = Modifier) {
    Box {
        // The caller's modifier goes on the indicator, not the Box; padding applied after the 50
        // dp size leaves a 30 dp spinner centred in a 50 by 50 dp area, 10 dp narrower than the
        // image previews.
        CircularProgressIndicator(
            modifier = modifier
                .align(Alignment.Center)
                .height(50.dp)
                .width(50.dp)
                .padding(10.dp)
        )
    }
}

@Composable
private fun imagePreview(modifier: Modifier = Modifier,
    uri: Uri) {
    val context = LocalContext.current
    // Coil loads the URI asynchronously with a crossfade; the 6 dp padding applied after the 60 by
    // 50 dp size leaves a 48 by 38 dp image, cropped to fill that area.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(uri).apply {
                crossfade(true)
            }.build(),
        contentDescription = null,
        modifier = modifier
            .height(50.dp)
            .width(60.dp)
            .padding(6.dp),
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun videoPreview(modifier: Modifier = Modifier,
    image: Bitmap?) {
    // A null bitmap falls back to emptyPreview; otherwise Coil shows the in-memory bitmap, here
    // with 5 dp padding, giving a 50 by 40 dp image.
    if (image != null) {
        val context = LocalContext.current
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(image).apply {
                    crossfade(true)
                }.build(),
            contentDescription = null,
            modifier = modifier
                .height(50.dp)
                .width(60.dp)
                .padding(5.dp),
            contentScale = ContentScale.Crop
        )
    } else {
        emptyPreview()
    }
}

/**
 * Lays out one card row; enabled affects only the remove button, not the preview or the text.
 */
@Composable
fun attachment(modifier: Modifier = Modifier,
    enabled: Boolean,
    item: Attachment,
    onAttachmentRemove: (Attachment) -> Unit) {
    Card(
        modifier = modifier.wrapContentSize(),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = Color.Companion.h(),
        elevation = 2.dp
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Picking states have no file yet and so get a spinner; taken and picked images load
            // from their File through a file URI, and both video kinds show their preview bitmap.
            when (item) {
                is Attachment.PickingVideo,
                is Attachment.PickingImage -> {
                    progressPreview()
                }
                is Attachment.TakenImage -> {
                    imagePreview(uri = item.file.toUri())

                }
                is Attachment.PickedImage -> {
                    imagePreview(uri = item.file.toUri())
                }
                is Attachment.PickedVideo -> {
                    videoPreview(image = item.preview)
                }
                is Attachment.RecordedVideo -> {
                    videoPreview(image = item.preview)
                }
            }
            // As the only weighted child of the Row, weight(3f) makes this column take whatever
            // width is left after the preview and the close button.
            Column(modifier = Modifier
                .fillMaxWidth()
                .weight(3f)
                .padding(vertical = 5.dp)) {
                // Picking states share the label of their finished counterpart, so the text stays
                // the same when a pick completes; only taken photos and recorded videos have
                // strings of their own.
                when (item) {
                    is Attachment.PickingImage,
                    is Attachment.PickedImage -> {
                        Text(
                            text = stringResource(id = R.string.image_picked),
                            style = MaterialTheme.typography.g(),
                        )
                    }
                    is Attachment.TakenImage -> {
                        Text(
                            text = stringResource(id = R.string.photo_taken),
                            style = MaterialTheme.typography.g(),
                        )
                    }
                    is Attachment.PickingVideo,
                    is Attachment.PickedVideo -> {
                        Text(
                            text = stringResource(id = R.string.video_picked),
                            style = MaterialTheme.typography.g(),
                        )
                    }
                    is Attachment.RecordedVideo -> {
                        Text(
                            text = stringResource(id = R.string.video_recorded),
                            style = MaterialTheme.typography.g(),
                        )
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                // -1 marks attachments that have no file yet
                val sizeInBytes = when (item) {
                    is Attachment.PickedImage -> {
                        item.file.length()
                    }
                    is Attachment.TakenImage -> {
                        item.file.length()
                    }
                    is Attachment.PickedVideo -> {
                        item.file.length()
                    }
                    is Attachment.RecordedVideo -> {
                        item.file.length()
                    }
                    else -> {
                        -1L
                    }
                }
                // Size is shown in decimal megabytes with one decimal place. For example,
                // 2,345,678 bytes becomes 2.345678 times 10 = 23.46, rounded to 23, then divided
                // by 10 = 2.3 MB. A missing file reports length 0 and shows 0.0 MB.
                if (sizeInBytes != -1L) {
                    Text(
                        text = "${(sizeInBytes / 1_000_000f * 10).roundToInt() / 10f} MB",
                        style = MaterialTheme.typography.g(),
                    )
                }
            }
            // Passes the whole item back, so the caller decides how to remove it; while enabled is
            // false the button ignores clicks.
            IconButton(
                onClick = { onAttachmentRemove(item) },
                enabled = enabled,
                content = {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            )
        }
    }
}
