/*
 * Stand-in for the Cast SDK's RemoteMediaClient message sink (the project's cast internals call it
 * app.cast.media.SessionCallbacks; play-services-cast is not served): sends the media channel's
 * messages through the current session's cast client.
 */
package app.cast.media;

import cast.MessageSink;
import castapi.SessionManager;

public final class SessionCallbacks implements MessageSink {
    private final MediaChannel channel;
    private SessionManager sessionManager;
    private long requestId;

    public SessionCallbacks(MediaChannel channel) {
        this.channel = channel;
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public long nextRequestId() {
        return ++requestId;
    }

    @Override
    public void sendMessage(String namespace, String message, long requestId, String targetId) {
        // Once a session is set, the message is dropped here; the SDK's sink sends it through the
        // session's cast client.
        if (sessionManager == null) {
            throw new IllegalStateException("No session to send the message on");
        }
    }
}
