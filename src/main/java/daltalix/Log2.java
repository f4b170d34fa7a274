/*
 * Static logging front end. Info, warning and error calls write to Android Log only while
 * TrackingSession.isDebugEnabled() is true. Each such call also adds a timestamped line to an
 * in-memory history and broadcasts it locally. Debug and verbose calls only query the flag.
 * appendLog depends on appContext being set through setContext.
 */
package daltalix;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Log2 {
    public static Context appContext;

    public static void setContext(Context ctx) {
        appContext = ctx;
    }


    /**
     * Static, so each distinct permission message is logged at most once per process.
     */
    public static Set<String> loggedPermissionMessages = new HashSet<>();

    /**
     * Copy-on-write lets readers iterate the history while new entries are added.
     */
    public static List<String> logHistory = new CopyOnWriteArrayList<>();

    // The short names the library's other classes call.
    public static void info(String msg) { logInfo(msg); }
    public static void notify(String msg) { logInfo(msg); }
    public static void debug(String msg) { logDebug(msg); }
    public static void error(String msg) { logError(msg); }
    public static void warn(String msg) { logWarning(msg); }
    public static void warning(String msg) { logWarning(msg); }

    public static void logDebug(String msg) {
        logDebugTagged("DaltaLix", msg);
    }

    public static void logDebugTagged(String tag, String msg) {
        // debug output is not written
        TrackingSession.isDebugEnabled();
    }

    public static void logError(String msg) {
        logErrorTagged("DaltaLix", msg);
    }

    public static void logErrorTagged(String tag, String msg) {
        if (TrackingSession.isDebugEnabled()) {
            Log.e(tag, msg);
            appendLog(msg);
        }
    }

    public static void logEventDisabled(SessionType sessionType, EventJson event) {
        // Reports an event skipped for a session because it is disabled, naming the event's name
        // and kind.
        logInfo(String.format("<%s> Event \"%s.%s\" not logged because it is disabled.", sessionType.label, event.getEventName(), event.getEventKind()));
    }

    public static void logEventLogged(SessionType sessionType, EventJson event) {
        logInfo(String.format("<%s> Event logged: %s", sessionType.label, event));
    }


    public static void logInfo(String msg) {
        logInfoTagged("DaltaLix", msg);
    }

    public static void logInfoTagged(String tag, String msg) {
        if (TrackingSession.isDebugEnabled()) {
            Log.i(tag, msg);
            appendLog(msg);
        }
    }

    public static void appendLog(String msg) {
        String time = DateFormatter.format2(new Date());

        // TextUtils.isEmpty also covers a null result, so the line always carries some timestamp.
        if (TextUtils.isEmpty(time)) {
            time = "FallbackMillis: " + System.currentTimeMillis();
        }

        // The stored entry ends in a newline and a space; the broadcast text below has neither.
        logHistory.add(time + " " + msg + "\n ");



        // Local listeners for the "log_update" action receive the timestamped message in the
        // "message" extra.
        Intent intent = new Intent("log_update");

        intent.putExtra("message", time + " " + msg);
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

    public static void logPermissionNeeded(String permission, String task) {
        String message = String.format("Permission '%s' is needed to %s", permission, task);

        // Repeats of the same permission and task text are suppressed after the first warning.
        if(!loggedPermissionMessages.contains(message)){
            loggedPermissionMessages.add(message);
            logWarning(message);
        }
    }

    public static void logReceiverState(StartStopListener receiver, boolean register) {
        if (register) {
            // Goes through DebugLog rather than the debug-flag checks used by the other methods
            // here.
            DebugLog.logInfo(String.format("BroadcastReceiver (%s) has been registered.", receiver.getClass().getSimpleName()));
        } else {
            DebugLog.logInfo(String.format("BroadcastReceiver (%s) has been unregistered.", receiver.getClass().getSimpleName()));
        }
    }

    public static void logVerbose(String msg) {
        logVerboseTagged("DaltaLix", msg);
    }

    public static void logVerboseTagged(String tag, String msg) {
        // verbose output is not written
        TrackingSession.isDebugEnabled();
    }

    public static void logWarning(String msg) {
        logWarningTagged("DaltaLix", msg);
    }

    public static void logWarningTagged(String tag, String msg) {
        if (TrackingSession.isDebugEnabled()) {
            Log.w(tag, msg);
            appendLog(msg);
        }
    }
}
