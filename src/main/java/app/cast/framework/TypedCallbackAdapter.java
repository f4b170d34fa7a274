/*
 * Adapts raw session callbacks, which carry a wrapped session, to a typed SessionListener. Each
 * handler unwraps the RemoteObject, casts it to CastSession and forwards to the delegate only when
 * the session is an instance of targetType and a delegate exists; otherwise the event is dropped
 * without notice. Each handler maps to exactly one listener method, for example onSessionStarted
 * calls onStatusChanged and onSessionRemoved calls onResumed.
 */
package app.cast.framework;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

import binding.RemoteObject;
import binding.RemoteObjects;

public final class TypedCallbackAdapter<T extends CastSession> extends TypedCallbackBase {

    /**
     * Used both to filter and to cast, so the listener sees only sessions of this class or its
     * subclasses; a null unwrap fails isInstance and is ignored.
     */
    public final Class<T> targetType;
    @NotOnlyInitialized
    public final SessionListener<T> delegate;

    public TypedCallbackAdapter(SessionListener<T> delegate, Class<T> targetType) {
        this.delegate = delegate;
        this.targetType = targetType;
    }

    @Override
    public final void onIntEventWithSession(RemoteObject ownerWrapper, int eventCode) {
        // The CastSession cast throws ClassCastException if the wrapper holds another kind of
        // object, before any filtering happens.
        CastSession session = (CastSession) RemoteObjects.unwrap(ownerWrapper);
        // For example, with targetType set to one subclass, an event carrying a session of a
        // different subclass is skipped.
        if (targetType.isInstance(session) && delegate != null) {
            delegate.onStarting(targetType.cast(session), eventCode);
        }
    }

    @Override
    public final void onSessionEvent(RemoteObject ownerWrapper) {
        CastSession session = (CastSession) RemoteObjects.unwrap(ownerWrapper);
        if (targetType.isInstance(session) && delegate != null) {
            delegate.onEnded(targetType.cast(session));
        }
    }

    @Override
    public final void onSessionIntEvent(RemoteObject ownerWrapper, int statusCode) {
        CastSession session = (CastSession) RemoteObjects.unwrap(ownerWrapper);
        if (targetType.isInstance(session) && delegate != null) {
            delegate.onEndingWithCode(targetType.cast(session), statusCode);
        }
    }

    @Override
    public final void onSessionCodeEvent(RemoteObject ownerWrapper, int resultCode) {
        CastSession session = (CastSession) RemoteObjects.unwrap(ownerWrapper);
        if (targetType.isInstance(session) && delegate != null) {
            delegate.onStarted(targetType.cast(session), resultCode);
        }
    }

    @Override
    public final void onSessionFlagEvent(RemoteObject ownerWrapper, boolean isResumed) {
        CastSession session = (CastSession) RemoteObjects.unwrap(ownerWrapper);
        if (targetType.isInstance(session) && delegate != null) {
            delegate.onFlagChanged(targetType.cast(session), isResumed);
        }
    }

    @Override
    public final void onSessionStringEvent(RemoteObject ownerWrapper, String event) {
        CastSession session = (CastSession) RemoteObjects.unwrap(ownerWrapper);
        if (targetType.isInstance(session) && delegate != null) {
            delegate.onMessage(targetType.cast(session), event);
        }
    }

    @Override
    public final void onSessionRemoved(RemoteObject ownerWrapper) {
        CastSession session = (CastSession) RemoteObjects.unwrap(ownerWrapper);
        if (targetType.isInstance(session) && delegate != null) {
            delegate.onResumed(targetType.cast(session));
        }
    }

    /**
     * newState arrives as an int and is passed unchanged to onStatusChanged.
     */
    @Override
    public final void onSessionStarted(RemoteObject ownerWrapper, int newState) {
        CastSession session = (CastSession) RemoteObjects.unwrap(ownerWrapper);
        if (targetType.isInstance(session) && delegate != null) {
            delegate.onStatusChanged(targetType.cast(session), newState);
        }
    }

    @Override
    public final void onSessionNamed(RemoteObject ownerWrapper, String label) {
        CastSession session = (CastSession) RemoteObjects.unwrap(ownerWrapper);
        if (targetType.isInstance(session) && delegate != null) {
            delegate.onNameChanged(targetType.cast(session), label);
        }
    }

    @Override
    public final RemoteObject getSessionBinder() {
        // Wraps the delegate listener, not this adapter.
        return RemoteObjects.wrap(this.delegate);
    }
}
