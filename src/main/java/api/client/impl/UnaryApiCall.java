/*
 * Runs one TaskApiCall against a request's client and completes its TaskSource. A
 * DeadObjectException from execute is rethrown to the caller. Any other RemoteException is turned
 * into a status by RunnerBase.toStatus and then into an exception by the ExceptionConverter. A
 * RuntimeException fails the task directly. canRun and getRequiredFeatures come from the wrapped
 * call, and notifyResult registers the task source with the notifier.
 */
package api.client.impl;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.Feature;
import tasks.TaskSource;

public final class UnaryApiCall<ResultT> extends ApiCallBase {
    public final TaskApiCall<com.google.android.gms.common.api.a_2.b_2, ResultT> apiCall;
    public final TaskSource<ResultT> taskCompletionSource;
    public final ExceptionConverter exceptionConverter;

    public UnaryApiCall(int i, TaskApiCall<com.google.android.gms.common.api.a_2.b_2, ResultT> apiCall, TaskSource<ResultT> source, ExceptionConverter converter) {
        super(i);
        this.taskCompletionSource = source;
        this.apiCall = apiCall;
        this.exceptionConverter = converter;
        // Code 2 together with an auto-resolving call is rejected at construction. A call with
        // non-null features and autoResolve true, passed with code 2, throws
        // IllegalArgumentException.
        if (i == 2 && apiCall.isAutoResolve()) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void onFailure(Status status) {
        this.taskCompletionSource.trySetException(this.exceptionConverter.toException(status));
    }

    @Override
    public final void onException(Exception exception) {
        this.taskCompletionSource.trySetException(exception);
    }

    @Override
    public final void doExecute(ClientRequest<?> request) throws DeadObjectException {
            try {
                this.apiCall.execute(request.getClient(), this.taskCompletionSource);
            } catch (DeadObjectException e) {
                throw e;
            } catch (RemoteException e) {
                this.onFailure(RunnerBase.toStatus(e));
            } catch (RuntimeException e) {
                this.taskCompletionSource.trySetException(e);
            }
    }

    @Override
    public final void notifyResult(ResultNotifier notifier, boolean flag) {
        notifier.addTask(this.taskCompletionSource, flag);
    }

    @Override
    public final boolean canRun(ClientRequest<?> request) {
        return this.apiCall.isAutoResolve();
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientRequest<?> request) {
        return this.apiCall.getFeatures();
    }
}
