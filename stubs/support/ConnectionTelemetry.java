/*
 * Adapter: `support.ConnectionTelemetry` is play-services-basement's
 * ConnectionTelemetryConfiguration (served); the members under the names the project's cast
 * internals use.
 */
package support;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

/**
 * Renames the getters of the wrapped ConnectionTelemetryConfiguration; each call reads straight
 * from it, with nothing cached.
 */
public final class ConnectionTelemetry {
    private final ConnectionTelemetryConfiguration config;

    public ConnectionTelemetry(ConnectionTelemetryConfiguration config) {
        this.config = config;
    }

    public boolean isEnabled() {
        return config.getMethodInvocationTelemetryEnabled();
    }

    public boolean isTimingEnabled() {
        return config.getMethodTimingTelemetryEnabled();
    }

    public int[] getIncludedMethods() {
        return config.getMethodInvocationMethodKeyAllowlist();
    }

    public int[] getExcludedMethods() {
        return config.getMethodInvocationMethodKeyDisallowlist();
    }

    public int getMaxCalls() {
        return config.getMaxMethodInvocationsLogged();
    }
}
