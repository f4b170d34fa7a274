/*
 * Stand-in for the system's media session service (system_server), which Robolectric lacks: its
 * MediaSessionManager hands out dead sessions and its MediaController answers from fields a test
 * sets. Installed for every run in robolectric.properties. Sessions made here pass a controller's
 * commands (play, pause, playFromMediaId, ...) to the session's callback, and the session's
 * metadata, playback state, extras and events to the controllers' callbacks, as the system does;
 * MediaControllerStandIn lets the framework's MediaController run its own code against them.
 */
package standin

import android.content.Context
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.ISessionControllerCallback
import android.media.session.ISessionManager
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.os.Binder
import android.os.Process
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaSessionManager
import org.robolectric.util.ReflectionHelpers

@Implements(MediaSessionManager::class)
class MediaSessionStandIn : ShadowMediaSessionManager() {
    @RealObject private lateinit var manager: MediaSessionManager

    @Implementation
    override fun __constructor__(context: Context) {
        super.__constructor__(context)
        // Robolectric's service stays behind the proxy and answers every call other than
        // createSession.
        val robolectric = ReflectionHelpers.getField<ISessionManager>(manager, "mService")
        ReflectionHelpers.setField(manager, "mService", proxy<ISessionManager> { m, a ->
            if (m.name == "createSession") Session(a[0] as String, a[1] as ISessionCallback).session
            else m.invoke(robolectric, *a)
        })
    }

    private class Session(val pkg: String, val callback: ISessionCallback) {
        /**
         * Getters answered before any setter runs: flags 0, rating type 0, the package as package
         * name and tag.
         */
        var values = mutableMapOf<String, Any?>("getFlags" to 0L, "getRatingType" to 0, "getPackageName" to pkg, "getTag" to pkg)
        /**
         * Copy-on-write, so tell() iterates a snapshot even if a controller registers or
         * unregisters meanwhile.
         */
        val controllers = CopyOnWriteArrayList<ISessionControllerCallback>()
        /**
         * One binder answers asBinder for both the session and its controller.
         */
        val binder = Binder()

        fun tell(call: ISessionControllerCallback.() -> Unit) = controllers.forEach(call)

        val controller: ISessionController = proxy { m, a ->
            when (m.name) {
                "asBinder" -> binder
                "registerCallback" -> controllers += a[1] as ISessionControllerCallback
                "unregisterCallback" -> controllers.removeIf { it.asBinder() == (a[0] as ISessionControllerCallback).asBinder() }
                "sendMediaButton" -> false
                in values -> values[m.name]
                else -> command(m.name, a)
            }
        }

        val session: ISession = proxy { m, a ->
            when (m.name) {
                "asBinder" -> binder
                "getController" -> controller
                "setMetadata" -> { values["getMetadata"] = a[0]; tell { onMetadataChanged(a[0] as android.media.MediaMetadata?) } }
                "setPlaybackState" -> { values["getPlaybackState"] = a[0]; tell { onPlaybackStateChanged(a[0] as android.media.session.PlaybackState?) } }
                "setExtras" -> { values["getExtras"] = a[0]; tell { onExtrasChanged(a[0] as android.os.Bundle?) } }
                "sendEvent" -> tell { onEvent(a[0] as String, a[1] as android.os.Bundle?) }
                "setFlags" -> values["getFlags"] = (a[0] as Int).toLong()
                "setRatingType" -> values["getRatingType"] = a[0]
                "setLaunchPendingIntent" -> values["getLaunchPendingIntent"] = a[0]
                "destroySession" -> tell { onSessionDestroyed() }
                else -> null
            }
        }

        /** A transport command (play, playFromMediaId, ...) reaches the session's callback as on<Command>. */
        private fun command(name: String, a: Array<Any?>): Any? {
            // These three do not follow on + capitalised name; the rest do: play gives onPlay,
            // playFromMediaId gives onPlayFromMediaId.
            val target = when (name) {
                "skipToQueueItem" -> "onSkipToTrack"
                "sendCustomAction" -> "onCustomAction"
                "sendCommand" -> "onCommand"
                else -> "on" + name.replaceFirstChar(Char::uppercaseChar)
            }
            // The callback takes pid and uid after the first argument: a = [a0, id, extras] calls
            // (a0, pid, uid, id, extras), a.size + 2 parameters.
            val method = ISessionCallback::class.java.methods.firstOrNull { it.name == target && it.parameterCount == a.size + 2 }
            // No matching callback method gives null, so such a command is dropped without error.
            return method?.invoke(callback, a[0], Process.myPid(), Process.myUid(), *a.drop(1).toTypedArray())
        }
    }
}

/** The framework's own MediaController, talking to the sessions of [MediaSessionStandIn]. */
@Implements(MediaController::class)
class MediaControllerStandIn

/**
 * A no-argument call reaches the handler with a null array; it becomes empty here so answer gets
 * an array on every call.
 */
private inline fun <reified T> proxy(crossinline answer: (Method, Array<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m, a ?: emptyArray()) } as T
