/*
 * Stand-in for AndroidX MediaRouter (androidx.mediarouter is not served) with the cast route
 * provider the Cast SDK would add: one per application, holding the phone's own route and, once
 * discovery is requested, the route of the stand-in cast device. Selecting the device's route
 * connects it (CONNECTING, then the cast session starts through the CastContext stand-in, then
 * CONNECTED); when the session ends the route goes back to DISCONNECTED and the phone's route is
 * selected again. Callbacks fire on the caller's thread. Members as the app calls them.
 */
package androidx.mediarouter.media

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import xa.a_2
import xa.o_2
import xa.q_2

class MediaRouter private constructor(private val context: Context) {
    private val callbacks = CopyOnWriteArrayList<Callback>()
    private val phoneRoute = RouteInfo("DEFAULT_ROUTE", "Telefon", MediaControlIntent.CATEGORY_LIVE_AUDIO)
        .also { it.connectionState = RouteInfo.CONNECTION_STATE_CONNECTED }
    private val castRoute = RouteInfo("standin-cast", CAST_DEVICE_NAME, MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
    private val published = CopyOnWriteArrayList(listOf(phoneRoute))
    private var selected = phoneRoute

    /** The device route follows the cast session: when it ends, the route is disconnected. */
    private val sessionListener = object : q_2<o_2> {
        override fun a(session: o_2, status: Int) {
            if (selected !== castRoute) return
            castRoute.connectionState = RouteInfo.CONNECTION_STATE_DISCONNECTED
            selected = phoneRoute
            callbacks.forEach { it.onRouteChanged(this@MediaRouter, castRoute) }
            callbacks.forEach { it.onRouteSelected(this@MediaRouter, phoneRoute, UNSELECT_REASON_DISCONNECTED) }
        }
        override fun c(session: o_2, sessionId: String) {}
        override fun d(session: o_2, status: Int) {}
        override fun e(session: o_2, sessionId: String) {}
        override fun f(session: o_2, status: Int) {}
        override fun g(session: o_2, wasSuspended: Boolean) {}
        override fun h(session: o_2) {}
        override fun i(session: o_2) {}
        override fun j(session: o_2, status: Int) {}
    }

    val routes: List<RouteInfo> get() = published.toList()

    /** The callbacks registered now. */
    val registeredCallbacks: List<Callback> get() = callbacks.toList()

    fun addCallback(selector: MediaRouteSelector, callback: Callback, flags: Int) {
        callbacks.addIfAbsent(callback)
        // Discovery finds the cast device on the network.
        if (flags and CALLBACK_FLAG_REQUEST_DISCOVERY != 0 && castRoute !in published
            && castRoute.matchesSelector(selector)) {
            published.add(castRoute)
            // Tells every callback, whatever selector it registered with; the library reports a
            // route only to callbacks whose selector it matches.
            callbacks.forEach { it.onRouteAdded(this, castRoute) }
        }
    }

    fun removeCallback(callback: Callback) { callbacks.remove(callback) }

    fun selectRoute(route: RouteInfo) {
        if (route === selected) return
        // Leaving the device ends its session; the session listener then selects the phone.
        if (selected === castRoute) a_2.e(context).c().endCurrentSession()
        if (route === selected) return
        selected = route
        if (route !== castRoute) {
            callbacks.forEach { it.onRouteSelected(this, route, UNSELECT_REASON_ROUTE_CHANGED) }
            return
        }
        route.connectionState = RouteInfo.CONNECTION_STATE_CONNECTING
        callbacks.forEach { it.onRouteSelected(this, route, UNSELECT_REASON_ROUTE_CHANGED) }
        val sessionManager = a_2.e(context).c()
        sessionManager.a(sessionListener)
        sessionManager.startSession(route.name)
        route.connectionState = RouteInfo.CONNECTION_STATE_CONNECTED
        callbacks.forEach { it.onRouteChanged(this, route) }
    }

    abstract class Callback {
        open fun onRouteSelected(router: MediaRouter, route: RouteInfo, reason: Int) {}
        open fun onRouteAdded(router: MediaRouter, route: RouteInfo) {}
        open fun onRouteRemoved(router: MediaRouter, route: RouteInfo) {}
        open fun onRouteChanged(router: MediaRouter, route: RouteInfo) {}
    }

    class RouteInfo internal constructor(val id: String, val name: String, private val category: String) {
        /**
         * Always true here; the library reports the enabled flag the route provider gives.
         */
        val isEnabled: Boolean get() = true
        var connectionState: Int = CONNECTION_STATE_DISCONNECTED
            internal set

        fun matchesSelector(selector: MediaRouteSelector): Boolean = category in selector.controlCategories

        override fun toString() = "RouteInfo{ id=$id, name=$name, connectionState=$connectionState }"

        companion object {
            const val CONNECTION_STATE_DISCONNECTED = 0
            const val CONNECTION_STATE_CONNECTING = 1
            const val CONNECTION_STATE_CONNECTED = 2
        }
    }

    companion object {
        const val CALLBACK_FLAG_REQUEST_DISCOVERY = 4
        const val UNSELECT_REASON_DISCONNECTED = 1
        const val UNSELECT_REASON_ROUTE_CHANGED = 3

        /** The friendly name of the stand-in cast device. */
        const val CAST_DEVICE_NAME = "Cast-Gerät"

        private var instance: MediaRouter? = null

        /**
         * No main-thread check here; the library's getInstance throws when called off the main
         * thread.
         */
        @JvmStatic
        fun getInstance(context: Context): MediaRouter {
            val app = context.applicationContext
            instance?.let { if (it.context === app) return it }
            return MediaRouter(app).also { instance = it }
        }
    }
}
