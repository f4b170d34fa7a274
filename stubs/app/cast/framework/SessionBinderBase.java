/*
 * Stand-in for the Cast framework's ISessionProvider stub (the project's cast internals call it
 * app.cast.framework.SessionBinderBase; play-services-cast-framework is not served).
 */
package app.cast.framework;

import binding.RemoteObject;
import com.google.android.gms.internal.cast.k_2;

public abstract class SessionBinderBase extends k_2 {
    protected SessionBinderBase() {
        super("com.google.android.gms.cast.framework.ISessionProvider");
    }

    public abstract RemoteObject createSession(String sessionId);

    public abstract boolean isConnected();

    public abstract String getPackageName();
}
