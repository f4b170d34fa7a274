/*
 * Stand-in for the Cast framework's CastSession (the project's cast internals call it
 * app.cast.framework.SessionHelper; play-services-cast-framework is not served): a session with
 * its cast client, whose request results are logged and whose status is kept.
 */
package app.cast.framework;

import android.util.Log;
import castapi.SessionManager;
import com.google.android.gms.tasks.Task;

public class SessionHelper extends CastSession {
    private final SessionManager sessionManager;
    private int status;

    public SessionHelper(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public static SessionManager getSessionManager(SessionHelper session) {
        return session.sessionManager;
    }

    public static void updateStatus(SessionHelper session, int status) {
        session.status = status;
    }

    public static void logTaskResult(SessionHelper session, String call, Task task) {
        if (task.isSuccessful()) {
            Log.d("CastSession", call + " succeeded");
        } else {
            Log.d("CastSession", call + " failed", task.getException());
        }
    }
}
