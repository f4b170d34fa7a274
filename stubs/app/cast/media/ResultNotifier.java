/*
 * Stand-in for the Cast SDK's immediate media result (the project's cast internals call it
 * app.cast.media.ResultNotifier; play-services-cast is not served): a status known at once.
 */
package app.cast.media;

import com.google.android.gms.common.api.Status;

public final class ResultNotifier implements MediaChannel.MediaResult {
    private final Status status;

    public ResultNotifier(ImmediateResultHolder holder, Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
