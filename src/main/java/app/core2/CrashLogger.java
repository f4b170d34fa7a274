package app.core2;

/**
 * Shared crash callback that takes each uncaught error it is given and logs it under the
 * "AutoCrashTracker" tag.
 */
public final class CrashLogger implements gp.e_2 {
    public static final CrashLogger INSTANCE = new CrashLogger();

    public final void logUncaught(Throwable error) {
        pq.s_2.i(error, "error");
        AppLogger.create("AutoCrashTracker").error("Tracking uncaught exception: %s", error);
    }

    @Override
    public void accept(Object obj) {
        // Requires a Throwable; any other object fails the cast.
        logUncaught((Throwable) obj);
    }
}
