/*
 * Stand-in for play-services-base's the TaskApiCall the Builder builds (not part of the project's copy of the API client
 * internals): only what the copied files call.
 */
package api.client.impl;

import android.os.RemoteException;
import com.google.android.gms.common.Feature;
import tasks.TaskSource;

final class ConfiguredApiCall<A extends com.google.android.gms.common.api.a_2.b_2, ResultT> extends TaskApiCall<A, ResultT> {
    private final TaskApiCall.Builder<A, ResultT> builder;

    ConfiguredApiCall(TaskApiCall.Builder<A, ResultT> builder, Feature[] features, boolean autoResolve, int minVersion) {
        super(features, autoResolve, minVersion);
        this.builder = builder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void execute(A client, TaskSource<ResultT> source) throws RemoteException {
        TaskApiCall.Builder.getRunner(builder).accept(client, source);
    }
}
