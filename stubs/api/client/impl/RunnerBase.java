/*
 * Stand-in for play-services-base's API call runner base (GoogleApiManager's runnable call) (not part of the project's copy of the API client
 * internals): only what the copied files call.
 */
package api.client.impl;

import android.os.DeadObjectException;
import android.os.RemoteException;
import com.google.android.gms.common.api.Status;

public abstract class RunnerBase {
    public final int type;

    public RunnerBase(int type) {
        this.type = type;
    }

    /** A binder failure as the status the call reports. */
    public static Status toStatus(RemoteException e) {
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }

    public abstract void onFailure(Status status);

    public abstract void onException(Exception exception);

    public abstract void doExecute(ClientRequest<?> request) throws DeadObjectException;

    public abstract void notifyResult(ResultNotifier notifier, boolean flag);
}
