/*
 * Keeps a Compose-observable list of remote-playback media routes in step with MediaRouter events
 * and the Cast session state from ChromeCastManager. startDiscovery registers a MediaRouter
 * callback and a session listener, then refreshes the list at once. Every callback and listener
 * call rebuilds the whole list through refreshRouteList, which stores it with setRouteList.
 * connectedRoute is derived from that list, so it follows each replacement. stopDiscovery and
 * onCleared unregister both sources, and onCleared also releases the connector.
 */
package app.cast

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import app.cast2.ChromeCastManager
import de.telbevex.android.app2.view.AMSApp

class RouteViewModel : ViewModel() {
    private val tag = RouteViewModel::class.java.simpleName
    private val app = AMSApp.getInstance()
    /**
     * The same selector limits discovery callbacks and filters routes in refreshRouteList, so only
     * routes with the remote-playback control category ever reach the list.
     */
    private val routeSelector: MediaRouteSelector =
        MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
            .build()
    private val mediaRouter: MediaRouter = MediaRouter.getInstance(app)
    private val connector = ChromeCastManager(app)

    private val routeListState = mutableStateOf<List<RouteItem>>(emptyList())
    fun getRouteList(): List<RouteItem> = routeListState.value

    /**
     * Recomputed only when routeListState changes. Yields the first CONNECTED route in list order,
     * or null if none is connected.
     */
    private val connectedRoute = derivedStateOf {
        getRouteList().firstOrNull { it.connectionState == ChromeCastManager.ConnectionState.CONNECTED }
    }
    fun getConnectedRoute(): State<RouteItem?> = connectedRoute

    /**
     * Starts from the connector's session state at construction time. Later values arrive only
     * through connectionStateListener.
     */
    private val connectionState = mutableStateOf(connector.sessionState)
    fun getConnectionState() = connectionState.value

    // -------------------------------------------------------------------------
    // State Mutators
    // -------------------------------------------------------------------------
    fun setRouteList(list: List<RouteItem>) {
        routeListState.value = list
    }

    fun setConnectionState(state: ChromeCastManager.ConnectionState) {
        connectionState.value = state
    }

    // -------------------------------------------------------------------------
    // Callbacks
    // -------------------------------------------------------------------------
    private val routeCallback = object : MediaRouter.Callback() {
        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            Log.d(tag, "onRouteSelected: $route")
            refreshRouteList()
        }

        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
            Log.d(tag, "onRouteAdded: $route")
            refreshRouteList()
        }

        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
            Log.d(tag, "onRouteRemoved: $route")
            refreshRouteList()
        }

        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            Log.d(tag, "onRouteChanged: $route")
            refreshRouteList()
        }
    }

    /**
     * Stores the new state first, then rebuilds the routes. refreshRouteList reads
     * connector.sessionState directly, not this field.
     */
    private val connectionStateListener: (ChromeCastManager.ConnectionState) -> Unit = { state ->
        setConnectionState(state)
        refreshRouteList()
    }

    // -------------------------------------------------------------------------
    // Route Management
    // -------------------------------------------------------------------------
    fun refreshRouteList() {
        // The session state is one value shared by all routes. Each route that MediaRouter does
        // not report as disconnected gets it. For example, with routes A
        // (CONNECTION_STATE_DISCONNECTED) and B (connected) while the session is CONNECTED, A maps
        // to DISCONNECTED and B to CONNECTED, so connectedRoute is B.
        val castDeviceState = connector.sessionState
        val routes = mediaRouter.routes
            .filter { it.matchesSelector(routeSelector) }
            .map { routeInfo ->
                val connectionState = when {
                    routeInfo.connectionState == MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED ->
                        ChromeCastManager.ConnectionState.DISCONNECTED

                    else -> {
                        when (castDeviceState) {
                            ChromeCastManager.ConnectionState.DISCONNECTED -> ChromeCastManager.ConnectionState.DISCONNECTED
                            ChromeCastManager.ConnectionState.CONNECTING -> ChromeCastManager.ConnectionState.CONNECTING
                            ChromeCastManager.ConnectionState.CONNECTED -> ChromeCastManager.ConnectionState.CONNECTED
                        }
                    }
                }

                RouteItem(
                    routeInfo.id,
                    routeInfo.name ?: "undefined",
                    routeInfo.isEnabled,
                    connectionState,
                    routeInfo
                )
            }
        setRouteList(routes)
        getRouteList().forEach { entry ->
            Log.d(tag, "refreshRouteList: $entry")
        }
    }

    fun startDiscovery(
    ) {
        // Registers the listener and callback before the first refresh, so the list is filled
        // immediately instead of waiting for the first event.
        connector.setSessionStateListener(connectionStateListener)
        mediaRouter.addCallback(
            routeSelector,
            routeCallback,
            MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY
        )
        refreshRouteList()
    }

    fun stopDiscovery() {
        // stop discovery
        connector.removeSessionStateListener()
        mediaRouter.removeCallback(routeCallback)
    }

    fun selectRoute(route: RouteItem) {
        // Requires a non-null routeInfo. Items built by refreshRouteList always carry one.
        mediaRouter.selectRoute(route.routeInfo!!)
    }

    override fun onCleared() {
        super.onCleared()
        // The session listener is removed before the connector is released.
        connector.removeSessionStateListener()
        connector.release()
        mediaRouter.removeCallback(routeCallback)
    }
}
