package daltalix;

import android.util.Log;

/**
 * The library's debug log: written to logcat while logging is enabled
 * (TrackingSession.setLoggingEnabled) or the library is a debug build.
 */
public final class DebugLog {
    public static final String TAG = "DaltaLix-Debug";

    public static boolean isOn() {
        // Debug builds always log, whatever the runtime flag.
        return LogConfig.enabled || BuildConfig.DEBUG;
    }

    /**
     * Each level checks isOn itself. Callers still build their message strings even while logging
     * is off.
     */
    public static void logTrace(String msg) { if (isOn()) Log.v(TAG, msg); }
    public static void logDebug(String msg) { if (isOn()) Log.d(TAG, msg); }
    public static void logInfo(String msg) { if (isOn()) Log.i(TAG, msg); }
    public static void logWarning(String msg) { if (isOn()) Log.w(TAG, msg); }
    public static void logError(String msg) { if (isOn()) Log.e(TAG, msg); }
}
