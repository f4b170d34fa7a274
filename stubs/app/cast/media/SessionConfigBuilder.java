/*
 * Stand-in for a marker type of the Cast SDK's RemoteMediaClient (the project's cast internals call
 * it app.cast.media.SessionConfigBuilder; play-services-cast is not served).
 */
package app.cast.media;

public final class SessionConfigBuilder {
    private SessionConfigBuilder() {}
}
