package daltalix;

/**
 * Central Configuration object. You can use the method {@link #setOptOut(boolean)}
 * for comfortable changing of {@link #optOut} during runtime.
 */
public class LogConfig {

    /**
     * When true, DeviceInfo also collects the Android ID even if an advertising ID was obtained.
     */
    public static boolean optOut = false;

    /**
     * Sets whether the library should log the device id or not.
     *
     * @param optOut if parameter is set to true sdk will log the device id.
     */
    public static void setOptOut(final boolean optOut) {
        LogConfig.optOut = optOut;
    }

    /** Whether the library's debug log (DebugLog) writes; set by TrackingSession.setLoggingEnabled. */
    public static boolean enabled = false;

    public static void setEnabled(final boolean enabled) {
        LogConfig.enabled = enabled;
    }

    public static boolean getOptOut() {
        return optOut;
    }
}
