/*
 * Settles the owner's session callback: success completes it with null, and failure with any
 * nonzero code fails it with an IOException.
 */
package cast;

import java.io.IOException;

public final class SessionStorageCallback implements SessionTracker {
    public final CastApiClient2 owner;

    public SessionStorageCallback(CastApiClient2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(long requestId) {
        CastApiClient2.getSessionCallback(this.owner).setResult(null);
    }

    @Override
    public final void onFailure(long requestId, int code, Object msg) {
        // A failure reported with code 0 leaves the session callback unsettled.
        if (code != 0) {
            CastApiClient2.getSessionCallback(this.owner).setException(new IOException("storing session is timeout"));
        }
    }
}
