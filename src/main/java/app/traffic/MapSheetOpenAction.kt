/*
 * A function object that fills a LazyListScope with the traffic list's rows, so a lazy column can
 * take it as its content. The list and the selection are fixed at construction, so any change
 * needs a new instance.
 */
package app.traffic

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.ImmutableList

/**
 * The traffic list's rows: a header per group and one [trafficListItem] per spot, keyed by
 * [TrafficItemKeyProvider]; the spot with [selectedId] is drawn selected.
 */
class MapSheetOpenAction(
    private val items: ImmutableList<ListEntry>,
    private val selectedId: Long?,
    private val showDistances: Boolean,
    private val onItemClicked: (TrafficSpot) -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * Each entry becomes either a bold header text or a spot row.
     */
    override fun invoke(scope: LazyListScope) {
        // Rows are looked up by index in items, and TrafficItemKeyProvider gets the same list, so
        // keys line up with indexes. Only the row whose spot id equals selectedId is drawn
        // selected, and a click passes that row's spot.
        scope.items(count = items.size, key = TrafficItemKeyProvider(items)) { index ->
            when (val entry = items[index]) {
                is ListEntry.Header -> Text(
                    entry.title,
                    modifier = Modifier.fillMaxWidth().padding(start = 10.dp, top = 10.dp, bottom = 5.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                is ListEntry.Item -> trafficListItem(
                    Modifier, entry.spot, entry.spot.id == selectedId, showDistances,
                    { onItemClicked(entry.spot) }, currentComposer, 0, 0
                )
            }
        }
    }
}
