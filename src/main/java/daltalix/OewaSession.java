/*
 * A session singleton of the OEWA type, set up through the shared TrackingSession initialisation.
 */
package daltalix;

import android.content.Context;

/** The Austrian (OEWA) session, the counterpart of SzmTracker. */
public class OewaSession extends TrackingSession {
    public static OewaSession instance;
    public final SessionType sessionType = SessionType.OEWA;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static TrackingSession getInstance() {
        if (null == instance)
            instance = new OewaSession();

        return instance;
    }

    @Override
    public SessionType getSessionType() {
        return this.sessionType;
    }

    @Override
    public void setupSession(final Context context, final String offerIdentifier, final boolean setDebug, final PrivacySetting privacySetting) {
        // Passes the offer and the debug flag on; the two nulls and the false are fixed for this
        // type.
        this.initialize(context, sessionType, offerIdentifier, null, null, setDebug, false, privacySetting);
    }
}
