package app.cast

import androidx.mediarouter.media.MediaRouter
import app.cast2.ChromeCastManager

/**
 * Data object representing a single media route.
 *
 * This wraps a [MediaRouter.RouteInfo] together with its display data
 * and connection state.
 *
 * @property routeId The unique identifier for the route.
 * @property routeName The human-readable name of the device.
 * @property enabled Whether the route is currently enabled for selection.
 * @property connectionState The current state of the Cast connection for this route.
 * @property routeInfo The underlying Android [MediaRouter.RouteInfo] for actual routing.
 */
data class RouteItem(
    val routeId: String,
    val routeName: String,
    val enabled: Boolean,
    val connectionState: ChromeCastManager.ConnectionState,
    val routeInfo: MediaRouter.RouteInfo?
) {
    /**
     * Overridden here, so changing the data class fields does not change the log format used by
     * refreshRouteList.
     */
    override fun toString(): String {
        return "Route(id=$routeId, name=$routeName, isEnabled=$enabled, connectionState=$connectionState, routeInfo=$routeInfo)"
    }
}
