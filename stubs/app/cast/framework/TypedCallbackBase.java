/*
 * Stand-in for the Cast framework's ISessionManagerListener stub (the project's cast internals
 * call it app.cast.framework.TypedCallbackBase; play-services-cast-framework is not served): the
 * session events as they arrive with a wrapped session.
 */
package app.cast.framework;

import binding.RemoteObject;

public abstract class TypedCallbackBase {
    public abstract void onIntEventWithSession(RemoteObject session, int code);

    public abstract void onSessionEvent(RemoteObject session);

    public abstract void onSessionIntEvent(RemoteObject session, int code);

    public abstract void onSessionCodeEvent(RemoteObject session, int code);

    public abstract void onSessionFlagEvent(RemoteObject session, boolean flag);

    public abstract void onSessionStringEvent(RemoteObject session, String value);

    public abstract void onSessionRemoved(RemoteObject session);

    public abstract void onSessionStarted(RemoteObject session, int code);

    public abstract void onSessionNamed(RemoteObject session, String name);

    public abstract RemoteObject getSessionBinder();
}
