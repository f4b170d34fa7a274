/*
 * Adapter: `support.TelemetryConfig` is play-services-basement's RootTelemetryConfiguration
 * (served); the members under the names the project's cast internals use.
 */
package support;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

/**
 * Renames the wrapped RootTelemetryConfiguration's getters; TelemetryConfigStore.getConfig builds
 * instances through the package-private constructor.
 */
public final class TelemetryConfig {
    private final RootTelemetryConfiguration config;

    TelemetryConfig(RootTelemetryConfiguration config) {
        this.config = config;
    }

    public boolean isTelemetryEnabled() {
        return config.getMethodInvocationTelemetryEnabled();
    }

    public boolean isTimingEnabled() {
        return config.getMethodTimingTelemetryEnabled();
    }

    public int getBatchPeriod() {
        return config.getBatchPeriodMillis();
    }

    public int getMaxBatchSize() {
        return config.getMaxMethodInvocationsInBatch();
    }

    public int getVersion() {
        return config.getVersion();
    }
}
