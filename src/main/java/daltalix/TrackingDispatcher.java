package daltalix;

import android.app.Application;

/**
 * The background part of the library: while the app is in the background (started when the last
 * activity stops, stopped when one starts again) it sends the events still cached.
 */
public final class TrackingDispatcher {

    public Application application;
    public boolean running = false;

    public void init(Application application) {
        this.application = application;
    }

    public void start(Application application) {
        running = true;
        // Each running session sends its cached events once per call to start; stop only clears
        // the flag and sends nothing.
        for (SessionType type : TrackingSession.getRunningSessionTypes()) {
            TrackingSession.getSession(type).session.dispatchPendingEvents();
        }
    }

    public void stop(Application application) {
        running = false;
    }
}
