/*
 * Reports one method invocation for telemetry when a task completes. create decides in advance
 * whether to report at all and whether to capture start times. onComplete checks the same
 * conditions again, maps the task's outcome to status and error codes, and passes them to the
 * MetadataState's reportInvocation along with batching settings. Both methods read the global
 * TelemetryConfigStore config. When the request's client is a BaseClient with connection info that
 * is not connecting, both also apply the per-connection ConnectionTelemetry from
 * getThrottleConfig, which limits which method ids are reported and how many calls count.
 */
package api.client.impl;

import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.ConnectionResult;
import results.StatusException;
import support.BaseClient;
import support.ConnectionTelemetry;
import com.google.android.gms.common.internal.MethodInvocation;
import support.TelemetryConfig;
import support.TelemetryConfigStore;
import tasks.CompletionListener;
import com.google.android.gms.tasks.Task;
import util.ArrayUtil;

public final class TelemetryReporter<T> implements CompletionListener<T> {

    public final MetadataState client;
    public final int clientId;
    public final ApiKey<?> apiKey;
    /**
     * A startTime of 0 means timing was not captured; onComplete tests startTime > 0 to decide.
     */
    public final long startTime;
    public final long startElapsedTime;

    public TelemetryReporter(MetadataState manager, int clientId, ApiKey<?> apiKey, long startTime, long startElapsedTime, String extraFirst, String extraSecond) {
        this.client = manager;
        this.clientId = clientId;
        this.apiKey = apiKey;
        this.startTime = startTime;
        this.startElapsedTime = startElapsedTime;
    }

    /**
     * Returns null, so no reporter is attached, when telemetry is inactive, the config disables
     * it, the client is not a BaseClient, or the per-connection throttle rejects the call. With no
     * config at all, timing is on.
     */
    public static <T> TelemetryReporter<T> create(MetadataState manager, int clientId, ApiKey<?> apiKey) {
        boolean enabled;
        if (!manager.isTelemetryActive()) {
            return null;
        }
        TelemetryConfig config = TelemetryConfigStore.getInstance().getConfig();
        if (config != null) {
            if (!config.isTelemetryEnabled()) {
                return null;
            }

            enabled = config.isTimingEnabled();
            // When no request exists for apiKey, the config's timing flag is kept and a reporter
            // is still created.
            ClientRequest<?> requestWrapper = manager.getRequest(apiKey);
            if (requestWrapper != null) {
                if (!(requestWrapper.getClient() instanceof BaseClient)) {
                    return null;
                }

                BaseClient metadata = (BaseClient) requestWrapper.getClient();
                if (metadata.hasConnectionInfo() && !metadata.isConnecting()) {
                    ConnectionTelemetry throttleConfig = getThrottleConfig(requestWrapper, metadata, clientId);
                    if (throttleConfig == null) {
                        return null;
                    }

                    // recordCall raises the count that getThrottleConfig compares with
                    // getMaxCalls; it is reached only when a reporter will be returned.
                    requestWrapper.recordCall();
                    enabled = throttleConfig.isTimingEnabled();
                }
            }
        } else {
            enabled = true;
        }

        // With timing off, both start times are 0, which onComplete reads as no timing.
        return new TelemetryReporter<>(manager, clientId, apiKey, enabled ? System.currentTimeMillis() : 0L, enabled ? SystemClock.elapsedRealtime() : 0L, null, null);
    }

    @Override
    public final void onComplete(Task<T> task) {
        // Every condition is checked again at completion, and any failed check returns without
        // reporting.
        if (!this.client.isTelemetryActive()) {
            return;
        }

        TelemetryConfig config = TelemetryConfigStore.getInstance().getConfig();
        if (config == null || config.isTelemetryEnabled()) {
            ClientRequest<?> requestWrapper = this.client.getRequest(this.apiKey);
            if (requestWrapper != null) {
                if (requestWrapper.getClient() instanceof BaseClient) {
                    BaseClient metadata = (BaseClient) requestWrapper.getClient();

                    boolean enabled = this.startTime > 0L;
                    int clientVersion = metadata.getClientVersion();

                    int version = 0;
                    // These defaults apply only when no config exists: version 0, maxBatchSize 100
                    // and batchPeriod 5000.
                    int maxBatchSize = 100;
                    int batchPeriod = 5000;
                    if (config != null) {
                        enabled &= config.isTimingEnabled();
                        batchPeriod = config.getBatchPeriod();
                        maxBatchSize = config.getMaxBatchSize();
                        version = config.getVersion();
                        if (metadata.hasConnectionInfo() && !metadata.isConnecting()) {
                            ConnectionTelemetry throttleConfig = getThrottleConfig(requestWrapper, metadata, this.clientId);
                            if (throttleConfig == null) {
                                return;
                            }

                            // The per-connection flag replaces the config's timing flag instead of
                            // being combined with it, but a captured start time is still required.
                            enabled = throttleConfig.isTimingEnabled() && this.startTime > 0L;
                            // The per-connection limit replaces the config's maximum batch size.
                            maxBatchSize = throttleConfig.getMaxCalls();
                        }
                    }

                    MetadataState manager = this.client;
                    int statusCode = 0;
                    int errorCode;
                    // Outcome codes are as follows. Success gives status 0 and error 0.
                    // Cancellation gives 100 and -1. A StatusException gives its status code and
                    // the ConnectionResult's error code, or -1 when there is none. Any other
                    // failure gives 101 and -1. For example, a StatusException with code 7 and no
                    // connection result reports 7 and -1.
                    if (task.isSuccessful()) {
                        errorCode = 0;
                    } else if (task.isCanceled()) {
                        statusCode = 100;
                        errorCode = -1;
                    } else {
                        Exception exception = task.getException();
                        if (exception instanceof StatusException) {
                            Status status = ((StatusException) exception).getStatus();
                            statusCode = status.getStatusCode();
                            ConnectionResult result = status.getConnectionResult();
                            errorCode = result == null ? -1 : result.getErrorCode();
                        } else {
                            statusCode = 101;
                            errorCode = -1;
                        }
                    }

                    // Timing values are only reported when timing telemetry is enabled.
                    long time = 0L;
                    long currentTime = 0L;
                    int elapsed = -1;
                    if (enabled) {
                        time = this.startTime;
                        currentTime = System.currentTimeMillis();
                        // The elapsed time is cast to int. A start of 1000 and a current reading
                        // of 3500 give 2500. When timing is off, time and currentTime stay 0 and
                        // elapsed stays -1.
                        elapsed = (int) (SystemClock.elapsedRealtime() - this.startElapsedTime);
                    }

                    manager.reportInvocation(new MethodInvocation(this.clientId, statusCode, errorCode, time, currentTime, null, null, clientVersion, elapsed), version, batchPeriod, maxBatchSize);
                }
            }
        }
    }

    /**
     * Returns the client's ConnectionTelemetry only if it exists, is enabled, allows methodKey and
     * the request's call count is still below getMaxCalls; otherwise it returns null.
     */
    public static ConnectionTelemetry getThrottleConfig(ClientRequest<?> request, BaseClient<?> baseClient, int methodKey) {
        ConnectionTelemetry telemetry = baseClient.getTelemetryConfig();
        if (telemetry != null) {
            if (!telemetry.isEnabled()) {
                return null;
            } else {
                // Skip methods outside the configured include/exclude lists.
                int[] included = telemetry.getIncludedMethods();
                // The included list takes precedence: when present, only listed ids pass and the
                // excluded list is ignored. For example, with no included list and excluded {3,
                // 5}, key 5 gets null.
                if (included == null) {
                    int[] excluded = telemetry.getExcludedMethods();
                    if (excluded != null && ArrayUtil.contains(excluded, methodKey)) {
                        return null;
                    }
                } else if (!ArrayUtil.contains(included, methodKey)) {
                    return null;
                }

                // With a maximum of 10, a count of 9 returns the config and a count of 10 returns
                // null.
                if (request.getCallCount() < telemetry.getMaxCalls()) {
                    return telemetry;
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }
}
