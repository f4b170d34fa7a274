package app.core2;

/** Receives the library's log lines when a listener is set; below ERROR only then. */
public final class LogSink {
    public interface Listener {
        void onLog(int priority, String tag, String message, Throwable throwable);
    }

    /**
     * Volatile so a listener set on one thread is seen on others; null turns it off.
     */
    public static volatile Listener listener;

    public static boolean isEnabled() {
        return listener != null;
    }

    public static Listener getListener() {
        return listener;
    }
}
