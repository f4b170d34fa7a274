package daltalix;

/** The dispatcher's name for the debug log (DebugLog). */
public final class DebugLogger {
    /**
     * This always logs at debug level, subject to DebugLog's on/off check.
     */
    public static void log(String msg) {
        DebugLog.logDebug(msg);
    }
}
