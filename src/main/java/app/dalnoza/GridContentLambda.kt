package app.dalnoza

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.telbevex.android.app2.view.studio_ixvatra.MediaAttachmentsState
import de.telbevex.android.app2.view.studio_ixvatra.MediaPickerResult
import studio.ixvatra.widgets.AttachmentWidget

internal class GridContentLambda(
    private val messageState: MediaAttachmentsState,
    private val enabled: Boolean,
    private val onItemClick: (MediaPickerResult) -> Unit,
    private val flags: Int,
) : LazyGridScope.() -> Unit {
    // Uses the attachment's hash code as the stable grid item key.
    class ItemKeyLambda(private val attachments: List<MediaPickerResult>) : (Int) -> Any {
        override fun invoke(p1: Int): Any = attachments[p1].hashCode()
    }

    class ItemContentLambda(
        private val enabled: Boolean,
        private val attachments: List<MediaPickerResult>,
        private val onItemClick: (MediaPickerResult) -> Unit,
        private val flags: Int,
    ) : @Composable LazyGridItemScope.(Int) -> Unit {
        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        override fun invoke(p1: LazyGridItemScope, p2: Int) {
            // animateItemPlacement needs the item scope receiver, so the modifier is built inside
            // with(p1); removing an attachment then animates the remaining items into place.
            AttachmentWidget(
                with(p1) { Modifier.animateItemPlacement() },
                enabled = enabled,
                item = attachments[p2],
                onCancel = onItemClick,
            )
        }
    }

    override fun invoke(p1: LazyGridScope) {
        // The list is read once so the count, keys and content all index the same snapshot.
        val attachments = messageState.attachments
        p1.items(
            attachments.size,
            key = ItemKeyLambda(attachments),
            itemContent = ItemContentLambda(enabled, attachments, onItemClick, flags),
        )
    }
}
