/*
 * A TrackingSession fixed to the SZM session type, kept as one shared instance that getInstance
 * creates on first use. startSession and setupSession both lead to startSessionFull, which passes
 * the fixed SZM type and the caller's settings to initialize.
 */
package daltalix;

import android.content.Context;

public class SzmTracker extends TrackingSession {
    public static SzmTracker instance;
    public final SessionType sessionType = SessionType.SZM;

    /**
     * Returns an instance of this class.
     * 
     * @return IOLSession
     */
    public static TrackingSession getInstance() {
        // The public static field stays null until the first call, and later calls return that
        // same object.
        if (null == instance)
            instance = new SzmTracker();

        return instance;
    }

    /**
     * Starts a new session.
     */
    public void startSession(final Context context, final String offerIdentifier,
            final String uuid, final String appName, final boolean setDebug, final PrivacySetting privacySetting) {
        // setDebug turns on the test mode; logging stays off.
        startSessionFull(context, offerIdentifier, uuid, appName, setDebug, false, privacySetting);
    }

    /**
     * Starts a new session.
     */
    public void startSessionFull(final Context context, final String offerIdentifier,
            final String uuid, final String appName,
            final boolean isTestMode, final boolean isLoggingEnabled, final PrivacySetting privacySetting) {

        this.initialize(context, sessionType, offerIdentifier, uuid, appName, isTestMode, isLoggingEnabled, privacySetting);
    }

    @Override
    public SessionType getSessionType() {
        return this.sessionType;
    }

    @Override
    public void setupSession(final Context context, final String offerIdentifier, final boolean setDebug, final PrivacySetting privacySetting) {
        // Passes null for uuid and appName; through startSession, setDebug becomes test mode with
        // logging off.
        this.startSession(context, offerIdentifier, null, null, setDebug, privacySetting);
    }
}
