/*
 * Stand-in for play-services-basement's BaseGmsClient (the project's cast internals call it
 * support.BaseClient): a client of a Play services service; there is no service here, so it is
 * never connected and has no connection telemetry.
 */
package support;

import android.os.IInterface;

public abstract class BaseClient<T extends IInterface> {
    private boolean connecting;

    public boolean hasConnectionInfo() {
        return false;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public int getClientVersion() {
        return 0;
    }

    public ConnectionTelemetry getTelemetryConfig() {
        return null;
    }
}
