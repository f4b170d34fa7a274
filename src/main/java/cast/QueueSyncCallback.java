/*
 * Relays request outcomes to a delegate; on a failure with code 2001 it first logs the owner's
 * local sequence number and asks the owner's queue to sync.
 */
package cast;

public final class QueueSyncCallback implements SessionTracker {
    public final CastApiClient2 owner;
    public final SessionTracker delegate;

    public QueueSyncCallback(CastApiClient2 owner, SessionTracker delegate) {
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
        // Without a delegate a failure does nothing at all, including the resync for code 2001.
        if (this.delegate != null) {
            if (code == 2001) {
                CastApiClient2 cast = this.owner;
                cast.logger.logWarning("Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d", CastApiClient2.getLocalSequenceNumber(cast));
                CastApiClient2.getQueue(this.owner).sync();
                code = 2001;
            }
            this.delegate.onFailure(requestId, code, msg);
        }
    }
}
