/*
 * Listener for session lifecycle events, generic over the CastSession subtype it receives; each
 * method gets the session plus at most one status, code, name, message or flag.
 */
package app.cast.framework;

public interface SessionListener<T extends CastSession> {
    void onStatusChanged(T session, int status);

    void onNameChanged(T session, String name);

    void onStarting(T session, int code);

    void onMessage(T session, String message);

    void onStarted(T session, int code);

    void onFlagChanged(T session, boolean flag);

    void onEnded(T session);

    void onResumed(T session);

    void onEndingWithCode(T session, int code);
}
