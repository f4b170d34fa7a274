/*
 * Stand-in for play-services-base's listener (un)registration call (not part of the project's copy of the API client
 * internals): only what the copied files call.
 */
package api.client.impl;

import android.os.DeadObjectException;
import com.google.android.gms.common.api.Status;
import tasks.TaskSource;

public abstract class RegisterBase<T> extends ApiCallBase {
    public final TaskSource<T> taskSource;

    public RegisterBase(int type, TaskSource<T> source) {
        super(type);
        this.taskSource = source;
    }

    public abstract void run(ClientRequest<?> request);

    @Override
    public void onFailure(Status status) {
        taskSource.trySetException(new results.StatusException(status));
    }

    @Override
    public void onException(Exception exception) {
        taskSource.trySetException(exception);
    }

    @Override
    public final void doExecute(ClientRequest<?> request) throws DeadObjectException {
        try {
            run(request);
        } catch (RuntimeException e) {
            taskSource.trySetException(e);
        }
    }
}
