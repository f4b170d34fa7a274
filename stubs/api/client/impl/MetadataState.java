/*
 * Stand-in for play-services-base's GoogleApiManager's telemetry side (not part of the project's copy of the API client
 * internals): only what the copied files call.
 */
package api.client.impl;

import com.google.android.gms.common.internal.MethodInvocation;

public interface MetadataState {
    boolean isTelemetryActive();

    ClientRequest<?> getRequest(ApiKey<?> key);

    void reportInvocation(MethodInvocation invocation, int version, int batchPeriod, int maxBatchSize);
}
