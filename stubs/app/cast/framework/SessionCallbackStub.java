/*
 * Stand-in for the Cast framework's connection-controller callback stub (the project's cast
 * internals call it app.cast.framework.SessionCallbackStub; play-services-cast-framework is not
 * served): launch, join and stop requests and status of a session.
 */
package app.cast.framework;

import castapi.SessionRequest;

public abstract class SessionCallbackStub {
    public abstract void onSessionRequest(String namespace, SessionRequest request);

    public abstract void onSessionNameChanged(String oldName, String newName);

    public abstract void onSessionEnd(String reason);

    public abstract void onSessionStatus(int status);
}
