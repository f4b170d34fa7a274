/*
 * Wraps one method object of type A so it can be run against a connected client and have its
 * errors sent back to it. doExecute passes the request's client to the method's u. A
 * RuntimeException from u goes to onException, which builds a status with code 10 and passes it to
 * the method's w, the same path onFailure uses for a given status. notifyResult registers the
 * method with a ResultNotifier.
 */
package api.client.impl;

import android.os.DeadObjectException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;
import support.Checks;

public final class ApiCallRunner<A extends com.google.android.gms.common.api.internal.a_2<? extends Result, com.google.android.gms.common.api.a_2.b_2>> extends RunnerBase {
    public final A apiMethod;

    public ApiCallRunner(int i, A method) {
        super(i);
        // A null method is rejected at construction, so later calls on apiMethod need no null
        // check.
        this.apiMethod = (A) Checks.checkNotNull(method, "Null methods are not runnable.");
    }

    @Override
    public final void onFailure(Status status) {
        try {
            this.apiMethod.w(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void onException(Exception exception) {
        String simpleName =
                exception.getClass().getSimpleName();
        String message = exception.getLocalizedMessage();
        // Builds "SimpleName: message". For an IllegalArgumentException with message "bad", the
        // text is "IllegalArgumentException: bad". A null message becomes "null" through
        // String.valueOf. The capacity adds 2 for the ": " separator.
        StringBuilder builder = (new StringBuilder(simpleName.length() + 2 + String.valueOf(message).length())).append(simpleName).append(": ").append(message);
        Status status = new Status(10, builder.toString());
        try {
            this.apiMethod.w(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void doExecute(ClientRequest<?> request) throws DeadObjectException {
        try {
            // Only RuntimeException is turned into a status here; a DeadObjectException thrown by
            // u goes to the caller, as the signature declares.
            this.apiMethod.u(request.getClient());
        } catch (RuntimeException e) {
            this.onException(e);
        }
    }

    @Override
    public final void notifyResult(ResultNotifier notifier, boolean flag) {
        notifier.addApiMethod(this.apiMethod, flag);
    }

}
