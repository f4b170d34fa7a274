package app.core2;

import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor;

/**
 * Builds a SessionTracker from a dp.o_2 client and an iomb NetworkMonitor, each taken from its own
 * provider. Both providers are queried on every get call, so every call creates a fresh tracker
 * from their current values.
 */
public final class NetworkProvider implements fn.b_2 {

  public final aq.a_2 clientProvider;
  public final aq.a_2 networkMonitorProvider;

  public NetworkProvider(aq.a_2 clientProvider, aq.a_2 networkMonitorProvider) {
    this.clientProvider = clientProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  public static SessionTracker provideSender(dp.o_2 client, NetworkMonitor monitor) {
    return new SessionTracker(client, monitor);
  }

  public static NetworkProvider create(aq.a_2 clientProvider, aq.a_2 networkMonitorProvider) {
    return new NetworkProvider(clientProvider, networkMonitorProvider);
  }

  @Override
  public SessionTracker get() {
    // The client is fetched before the monitor, and a wrong type from either provider fails its
    // cast.
    return provideSender(
        (dp.o_2) clientProvider.get(), (NetworkMonitor) networkMonitorProvider.get());
  }
}
