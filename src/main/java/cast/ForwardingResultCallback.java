/*
 * Relays request outcomes to an optional delegate, and on failure first clears the owner's pending
 * callback.
 */
package cast;

public final class ForwardingResultCallback implements SessionTracker {
    public final CastApiClient2 owner;
    public final SessionTracker delegate;

    public ForwardingResultCallback(CastApiClient2 owner, SessionTracker delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(long requestId) {
        if (this.delegate != null) {
            this.delegate.onSuccess(requestId);
        }
    }

    @Override
    public final void onFailure(long requestId, int code, Object msg) {
        // Clearing happens even when there is no delegate, so every failure resets the owner's
        // pending callback.
        CastApiClient2.setPendingCallback(this.owner, null);
        if (this.delegate != null) {
            this.delegate.onFailure(requestId, code, msg);
        }
    }
}
