/*
 * Binder-side stub that answers session queries by delegating to a SessionManagerBase:
 * createSession returns the new session's wrapper, or null when the manager creates none, and the
 * other two calls pass straight through.
 */
package app.cast.framework;

import binding.RemoteObject;

public final class SessionBinderStub extends SessionBinderBase {

    public final SessionManagerBase manager;

    public SessionBinderStub(SessionManagerBase manager, ConfigPlaceholder configPlaceholder) {
        this.manager = manager;
    }

    @Override
    public final RemoteObject createSession(String sessionId) {
        CastSession session = manager.createSession(sessionId);
        return session == null ? null : session.getWrapper();
    }

    @Override
    public final boolean isConnected() {
        return manager.isConnected();
    }

    @Override
    public final String getPackageName() {
        return manager.getPackageName();
    }
}
