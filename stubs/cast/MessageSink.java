/*
 * Stand-in for the Cast SDK's message sink of a channel (the project's cast internals call it
 * cast.MessageSink; play-services-cast is not served): sends a channel's messages and numbers its
 * requests.
 */
package cast;

public interface MessageSink {
    long nextRequestId();

    void sendMessage(String namespace, String message, long requestId, String targetId);
}
