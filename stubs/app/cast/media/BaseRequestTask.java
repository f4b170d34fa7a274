/*
 * Stand-in for the Cast SDK's RemoteMediaClient request base (the project's cast internals call it
 * app.cast.media.BaseRequestTask and MediaRequest; play-services-cast is not served): a pending
 * media result whose execute() sends the request; its tracker sets the result when the receiver
 * answers.
 */
package app.cast.media;

import android.os.Looper;
import cast.SessionTracker;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import control.RequestFailedException;

public abstract class BaseRequestTask extends BasePendingResult<MediaChannel.MediaResult> {
    public final MediaChannel channel;
    private final boolean local;
    private final SessionTracker tracker = new SessionTracker() {
        @Override
        public void onSuccess(long requestId) {
            setResult(new ErrorResult(BaseRequestTask.this, new Status(0)));
        }

        @Override
        public void onFailure(long requestId, int code, Object message) {
            setResult(new ErrorResult(BaseRequestTask.this, new Status(code)));
        }
    };

    protected BaseRequestTask(MediaChannel channel, boolean local) {
        super(Looper.getMainLooper());
        this.channel = channel;
        this.local = local;
    }

    public abstract void execute() throws RequestFailedException;

    public final SessionTracker requestTracker() {
        return tracker;
    }

    @Override
    protected MediaChannel.MediaResult createFailedResult(Status status) {
        return new ErrorResult(this, status);
    }
}
