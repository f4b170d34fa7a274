/*
 * Tracks the cast session held by the cast context obtained at construction, and exposes its
 * connection state, device name and volume. In init an inner CastListener is handed to
 * castContext.c().a, and release hands the same listener to castContext.c().f, so the two belong
 * together over the manager's lifetime. Every listener callback recomputes sessionState from the
 * current session and passes it to the one optional callback set by setSessionStateListener.
 * Volume reads and writes catch exceptions and log them instead of propagating them.
 */
package app.cast2

import android.content.Context
import android.util.Log
import android.view.KeyEvent
import xa.a_2
import xa.d_2
import xa.o_2
import xa.q_2

class ChromeCastManager(context: Context) {

    private val tag = ChromeCastManager::class.java.simpleName

    private val castContext = a_2.e(context)

    private val sessionListener = CastListener()

    enum class ConnectionState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
    }

    companion object {
        const val volumeSteps = 8
    }

    /**
     * Holds at most one callback; setting a new one replaces the previous one, and
     * removeSessionStateListener clears it.
     */
    private var connectListener: ((ConnectionState) -> Unit)? = null

    init {
        // Registers the session listener for the lifetime of this manager; release undoes
        // it.
        castContext.c().a(sessionListener)
    }

    /**
     * Steps the session volume by 0.05 on key release only, clamped to 0..1, and returns the
     * resulting volume. It returns -1 when there is no session. For other keys, for key presses or
     * after a failed write it returns the volume unchanged. Example: 0.98 with volume up gives
     * min(1.03, 1) = 1.0.
     */
    fun onVolumeKey(event: KeyEvent): Float {
        val session = getSession()?: return -1f

        var currentVolume = volume

        val action = event.action
        val keyCode = event.keyCode

        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                //turn up the volume
                if (action == KeyEvent.ACTION_UP) {
                    if (currentVolume < 1.0f) {
                        try {
                            val volumeChange = 0.05f
                            val newVolume = minOf(currentVolume + volumeChange, 1f)
                            session.s(newVolume.toDouble())
                            currentVolume = newVolume
                        } catch (e: Exception) {
                            Log.e(tag, "unable to set volume", e)
                        }
                    }
                }

            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                //turn down the volume
                if (action == KeyEvent.ACTION_UP) {
                    // Example: 0.03 with volume down gives max(-0.02, 0) = 0; at exactly 0 nothing
                    // is sent.
                    if (currentVolume > 0.0) {
                        try {
                            val volumeChange = 0.05f
                            val newVolume = maxOf(currentVolume - volumeChange, 0f)
                            session.s(newVolume.toDouble())
                            currentVolume = newVolume
                        } catch (e: Exception) {
                            Log.e(tag, "unable to set volume", e)
                        }
                    }
                }
            }
        }

        return currentVolume
    }

    /**
     * With no session the !! throws, which is caught, so this yields 0 rather than failing.
     */
    val volume: Float get() {
        return try { (getSession()!!.r()).toFloat() }
        catch (e: Exception) { Log.e(tag, "updateChromeCastVolume: fail", e).let { 0f }}
    }

    // this function returns the connection state
    val sessionState: ConnectionState get() {
        // With no session both flags are false and the state is DISCONNECTED; connected wins over
        // connecting when both are true.
        val connecting = getSession()?.d()?:false
        val connected = getSession()?.c()?:false

        return when {
            connected -> ConnectionState.CONNECTED
            connecting -> ConnectionState.CONNECTING
            else -> ConnectionState.DISCONNECTED
        }.also { sessionStatus ->
            Log.v(tag, "refreshConnectionState: connectionState = $sessionStatus")
        }
    }

    // this function returns the current chromecast session
    fun getSession(): d_2? = castContext.c().d()

    // this function returns the chromecast device name
    val deviceName: String? get() = getSession()?.p()?.m()

    // this function returns the connection state of chromecast
    val isCasting: Boolean get() = getSession()?.c()?:false

    /**
     * Computes sessionState even when no callback is set, which also logs it at verbose level.
     */
    private fun notifyConnectionChanged() {
        val connectionState = sessionState
        connectListener?.invoke(connectionState)
    }

    /**
     * Detaches from the cast session manager; removeSessionStateListener only drops the state callback.
     */
    fun release() {
        castContext.c().f(sessionListener)
    }

    fun removeSessionStateListener() {
        connectListener = null
    }

    fun setSessionStateListener(chromecastConnectListener: (ConnectionState) -> Unit) {
        connectListener = chromecastConnectListener
    }

    /**
     * Unlike onVolumeKey, this does not clamp the value, and it is a no-op when there is no
     * session.
     */
    fun setVolume(volume: Float) {
        try { getSession()?.s(volume.toDouble()) }
        catch (e: Exception){ Log.e(tag, "updateChromeCastVolume: fail", e) }
    }

    /**
     * Inner so callbacks can reach tag and notifyConnectionChanged. Each of its nine overrides
     * ignores its arguments, logs a name and re-reads the state through getSession rather than
     * from the passed session.
     */
    inner class CastListener: q_2<o_2>{

        override fun a(session: o_2, status: Int) {
            Log.v(tag, "onSessionEnded")
            notifyConnectionChanged()
        }

        override fun c(session: o_2, sessionId: String) {
            Log.v(tag, "onSessionResuming")
            notifyConnectionChanged()
        }

        override fun d(session: o_2, status: Int) {
            Log.v(tag, "onSessionResumeFailed")
            notifyConnectionChanged()
        }

        override fun e(session: o_2, sessionId: String) {
            Log.v(tag, "onSessionStarted")
            notifyConnectionChanged()
        }

        override fun f(session: o_2, status: Int) {
            Log.v(tag, "onSessionSuspended")
            notifyConnectionChanged()
        }

        override fun g(session: o_2, wasSuspended: Boolean) {
            Log.v(tag, "onSessionResumed")
            notifyConnectionChanged()
        }

        override fun h(session: o_2) {
            Log.v(tag, "onSessionStarting")
            notifyConnectionChanged()
        }

        override fun i(session: o_2) {
            Log.v(tag, "onSessionEnding")
            notifyConnectionChanged()
        }

        override fun j(session: o_2, status: Int) {
            Log.v(tag, "onSessionStartFailed")
            notifyConnectionChanged()
        }
    }

}
