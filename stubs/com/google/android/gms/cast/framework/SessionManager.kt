/*
 * Stand-in for the Cast framework's SessionManager (play-services-cast-framework is not served).
 * It holds the session with the stand-in cast device: the media-router stand-in starts it when the
 * device's route is selected and ends it when the route is unselected. State is set before each
 * callback fires, since listeners re-read it. Members as the app calls them: a(listener)
 * addSessionManagerListener, f(listener) removeSessionManagerListener, d() getCurrentCastSession.
 */
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.CastDevice
import java.util.concurrent.CopyOnWriteArrayList
import xa.d_2
import xa.o_2
import xa.q_2

class SessionManager internal constructor() {
    /**
     * Listeners are added and removed from any thread here; the Cast framework throws
     * IllegalStateException off the main thread.
     */
    private val registered = CopyOnWriteArrayList<q_2<o_2>>()
    private var current: d_2? = null
    private var sessionCount = 0

    /** The listeners registered now (what the stand-in was asked to keep). */
    val listeners: List<q_2<o_2>> get() = registered.toList()

    /** addSessionManagerListener */
    fun a(listener: q_2<o_2>) { registered.addIfAbsent(listener) }

    /** removeSessionManagerListener */
    fun f(listener: q_2<o_2>) { registered.remove(listener) }

    /** getCurrentCastSession: null without a session. */
    fun d(): d_2? = current

    /** Connects to the device: starting (connecting), then started (connected). */
    fun startSession(deviceName: String) {
        endCurrentSession()
        val session = d_2(CastDevice(deviceName))
        current = session
        session.connecting = true
        registered.forEach { it.h(session) }
        session.connecting = false
        session.connected = true
        val sessionId = "standin-session-${++sessionCount}"
        registered.forEach { it.e(session, sessionId) }
    }

    /** endCurrentSession: ending, then ended; afterwards there is no current session. */
    fun endCurrentSession() {
        val session = current ?: return
        registered.forEach { it.i(session) }
        session.connected = false
        current = null
        registered.forEach { it.a(session, 0) }
    }
}
