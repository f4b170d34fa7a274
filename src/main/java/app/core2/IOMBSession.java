package app.core2;

/** A census session: creates its component from the session's factory. */
public final class IOMBSession {
    public final IOMBComponent.Factory factory;

    /**
     * The constructor only keeps the factory; it creates no component itself.
     */
    public IOMBSession(IOMBComponent.Factory factory) {
        this.factory = factory;
    }
}
