/*
 * Stand-in for the Cast SDK's cast client as a session's message channel (the project's cast
 * internals call it castapi.SessionManager; play-services-cast is not served): registers a
 * message callback per namespace.
 */
package castapi;

public interface SessionManager {
    void registerListener(String namespace, CastEvents.SessionListener listener);

    void unregisterListener(String namespace);
}
