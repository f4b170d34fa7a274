/*
 * Builds a NetworkMonitor from a Context and a dp.o_2 core. It fetches both from their providers
 * on each get, so every call yields a new monitor. The static helpers create the factory or the
 * monitor directly.
 */
package app.core2;

import android.content.Context;
import aq.Provider;
import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor;
import app.core2.Factory;

public final class NetworkMonitorFactory implements Factory<NetworkMonitor> {
  public final Provider<Context> contextProvider;

  public final Provider<dp.o_2> coreProvider;

  public NetworkMonitorFactory(Provider<Context> contextProvider,
      Provider<dp.o_2> coreProvider) {
    this.contextProvider = contextProvider;
    this.coreProvider = coreProvider;
  }

  @Override
  public NetworkMonitor get() {
    // Context is fetched before core, matching the constructor's parameter order.
    return provideNetworkMonitor(contextProvider.get(), coreProvider.get());
  }

  public static NetworkMonitorFactory create(Provider<Context> contextProvider,
      Provider<dp.o_2> coreProvider) {
    return new NetworkMonitorFactory(contextProvider, coreProvider);
  }

  public static NetworkMonitor provideNetworkMonitor(Context context, dp.o_2 core) {
    return new NetworkMonitor(context, core);
  }
}
