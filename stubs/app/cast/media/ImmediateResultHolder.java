/*
 * Stand-in for the Cast SDK's already-completed media result (the project's cast internals call it
 * app.cast.media.ImmediateResultHolder; play-services-cast is not served).
 */
package app.cast.media;

import android.os.Looper;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ImmediateResultHolder extends BasePendingResult<MediaChannel.MediaResult> {
    public ImmediateResultHolder() {
        super(Looper.getMainLooper());
    }

    @Override
    protected MediaChannel.MediaResult createFailedResult(Status status) {
        return new ResultNotifier(this, status);
    }
}
