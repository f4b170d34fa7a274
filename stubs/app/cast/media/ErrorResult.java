/*
 * Stand-in for the Cast SDK's media request result (the project's cast internals call it
 * app.cast.media.ErrorResult; play-services-cast is not served): a request's status.
 */
package app.cast.media;

import com.google.android.gms.common.api.Status;

public final class ErrorResult implements MediaChannel.MediaResult {
    private final Status status;

    public ErrorResult(BaseRequestTask request, Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
