/*
 * Adapter: `support.TelemetryConfigStore` is play-services-basement's RootTelemetryConfigManager
 * (served): the process's telemetry configuration, null until one is known.
 */
package support;

import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class TelemetryConfigStore {
    private static final TelemetryConfigStore INSTANCE = new TelemetryConfigStore();

    private TelemetryConfigStore() {}

    public static TelemetryConfigStore getInstance() {
        return INSTANCE;
    }

    public TelemetryConfig getConfig() {
        RootTelemetryConfiguration config = RootTelemetryConfigManager.getInstance().getConfig();
        return config == null ? null : new TelemetryConfig(config);
    }
}
