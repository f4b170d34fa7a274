/*
 * Stand-in for the Cast SDK's request tracker callback (the project's cast internals call it
 * cast.SessionTracker; play-services-cast is not served): a request's success or failure.
 */
package cast;

public interface SessionTracker {
    void onSuccess(long requestId);

    void onFailure(long requestId, int code, Object message);
}
