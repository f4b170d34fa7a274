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
        // Lazy singleton without synchronization; it must be called from one thread or concurrent
        // calls can create two instances.
        if (null == instance)
            instance = new SzmTracker();

        return instance;
    }

    /**
     * Starts a new session.
     */
    public void startSession(final Context context, final String offerIdentifier,
            final String uuid, final String appName, final boolean setDebug, final PrivacySetting privacySetting) {
        // The parameters are passed on in a different order than the names suggest: setDebug goes
        // into the resetSession slot and resetSession is fixed to false.
        startSessionFull(context, offerIdentifier, uuid, appName, setDebug, false, privacySetting);
    }

    /**
     * Starts a new session.
     */
    public void startSessionFull(final Context context, final String offerIdentifier,
            final String uuid, final String appName,
            final boolean resetSession, final boolean setDebug, final PrivacySetting privacySetting) {

        this.initialize(context, sessionType, offerIdentifier, uuid, appName, resetSession, setDebug, privacySetting);
    }

    @Override
    public SessionType getSessionType() {
        return this.sessionType;
    }

    @Override
    public void setupSession(final Context context, final String offerIdentifier, final boolean setDebug, final PrivacySetting privacySetting) {
        // No uuid or app name is supplied on this path.
        this.startSession(context, offerIdentifier, null, null, setDebug, privacySetting);
    }
}
