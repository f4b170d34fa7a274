/*
 * Fills a lazy grid with one animated item per attached media entry. invoke reads the attachment
 * list once and hands that same list to both the key and content lambdas, so index p1 in one and
 * p2 in the other name the same element.
 */
package app.dalnoza

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import androidx.compose.ui.Modifier
import de.telbevex.android.app2.view.studio_ixvatra.MediaAttachmentsState
import de.telbevex.android.app2.view.studio_ixvatra.MediaPickerResult
import studio.ixvatra.widgets.attachment

internal class GridContentLambda(
    private val messageState: MediaAttachmentsState,
    private val enabled: Boolean,
    private val onItemClick: (MediaPickerResult) -> Unit,
) : (LazyGridScope) -> Unit {
    // Uses the attachment's hash code as the stable grid item key.
    class ItemKeyLambda(private val attachments: List<MediaPickerResult>) : (Int) -> Any {
        /**
         * Lazy grids require distinct keys, so attachedMedia must not hold two entries with equal
         * hash codes.
         */
        override fun invoke(p1: Int): Any = attachments[p1].hashCode()
    }

    class ItemContentLambda(
        private val enabled: Boolean,
        private val attachments: List<MediaPickerResult>,
        private val onItemClick: (MediaPickerResult) -> Unit,
        private val flags: Int,
    ) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
        /**
         * animateItemPlacement is only reachable inside LazyGridItemScope, hence the with(p1). The
         * stable keys let it animate surviving items when one is removed.
         */
        @OptIn(ExperimentalFoundationApi::class)
        override fun invoke(p1: LazyGridItemScope, p2: Int, composer: Composer, changed: Int) = invokeComposable(composer, 0) {
            attachment(
                with(p1) { Modifier.animateItemPlacement() },
                enabled = enabled,
                item = attachments[p2],
                onAttachmentRemove = onItemClick,
            )
        }
    }

    override fun invoke(p1: LazyGridScope) {
        // Reading the list once keeps the item count and both lambdas consistent for this pass.
        val attachments = messageState.attachedMedia
        p1.items(
            attachments.size,
            key = ItemKeyLambda(attachments),
            itemContent = ItemContentLambda(enabled, attachments, onItemClick, 0) as @Composable LazyGridItemScope.(Int) -> Unit,
        )
    }
}
