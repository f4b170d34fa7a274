/*
 * Stand-in for the Cast framework's Session (the project's cast internals call it
 * app.cast.framework.CastSession; play-services-cast-framework is not served): a session handed
 * across the framework's binders as a wrapped object.
 */
package app.cast.framework;

import binding.RemoteObject;
import binding.RemoteObjects;

public abstract class CastSession {
    private final RemoteObject wrapper = RemoteObjects.wrap(this);

    public RemoteObject getWrapper() {
        return wrapper;
    }
}
