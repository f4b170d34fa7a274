package app.cast

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.cast2.ChromeCastManager

/**
 * Builds LazyListScope items for a list of media routes.
 *
 * This generates a sequence of UI elements for a LazyColumn:
 * 1. A leading header item.
 * 2. One item per route, each followed by a divider.
 * 3. A trailing item.
 */
class RouteListContent(
    private val routes: List<RouteItem>,
    private val connectionState: ChromeCastManager.ConnectionState,
    private val selectedRoute: RouteItem?,
    private val enabled: Boolean,
    private val itemsGap: Int,
    private val onClick: (RouteItem) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * animateItemPlacement needs this opt-in; it only animates because each route row has a stable
     * key.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            // The header reflects overall connection state and the selected route, not any one
            // row, so it sits before the route items.
            item(content = DeviceItemLambda(connectionState, selectedRoute, enabled, itemsGap))
            // Keying on routeId lets rows keep identity and animate when refreshRouteList rebuilds
            // the list in a new order.
            items(routes, key = { it.routeId }) { device ->
                Column(
                    modifier = Modifier.animateItemPlacement(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    DeviceItem(
                        itemContent = device,
                        onSelect = onClick
                    )
                    // Every route row, including the last, ends with a divider; the trailing item
                    // follows it.
                    Divider()
                }
            }
            // This trailing item has no content; it only adds a final list entry after the last
            // divider.
            item {
            }
        }
    }
}
