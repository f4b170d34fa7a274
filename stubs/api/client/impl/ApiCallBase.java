/*
 * Stand-in for play-services-base's API call with required features (GoogleApiManager's feature-checking call) (not part of the project's copy of the API client
 * internals): only what the copied files call.
 */
package api.client.impl;

import com.google.android.gms.common.Feature;

public abstract class ApiCallBase extends RunnerBase {
    public ApiCallBase(int type) {
        super(type);
    }

    public abstract boolean canRun(ClientRequest<?> request);

    public abstract Feature[] getRequiredFeatures(ClientRequest<?> request);
}
