/*
 * Assembles the common measurement object (de.daltalix.lib.iomb.measurements.common.a_2) from
 * seven injected providers. get() reads every provider and casts each value to the type its
 * parameter slot expects. It forwards them in a fixed order to createMeasurement, which only calls
 * the constructor. of() and the constructor just store the providers, so no value is read until
 * get().
 */
package app.core2;

import android.content.Context;

import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor;

public final class CommonMeasurementFactory implements fn.b_2 {
  public final aq.a_2 setupProvider;

  public final aq.a_2 contextProvider;

  public final aq.a_2 deviceIdProvider;

  public final aq.a_2 networkMonitorProvider;

  /**
   * Despite its name, this provider must supply a StorageLayer, because get() casts its value to
   * that type.
   */
  public final aq.a_2 sessionProvider;

  public final aq.a_2 deviceInfoProvider;

  public final aq.a_2 clockProvider;

  public CommonMeasurementFactory(aq.a_2 setupProvider,
      aq.a_2 contextProvider, aq.a_2 deviceIdProvider,
      aq.a_2 networkMonitorProvider, aq.a_2 sessionProvider,
      aq.a_2 deviceInfoProvider, aq.a_2 clockProvider) {
    this.setupProvider = setupProvider;
    this.contextProvider = contextProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.sessionProvider = sessionProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public de.daltalix.lib.iomb.measurements.common.a_2 get() {
    // Providers are read on every call, so each call builds a new measurement. The casts follow
    // createMeasurement's parameter order, and a provider that yields another type throws
    // ClassCastException here.
    return createMeasurement((Measurement.Setup) setupProvider.get(), (Context) contextProvider.get(),
        (DeviceId) deviceIdProvider.get(), (NetworkMonitor) networkMonitorProvider.get(),
        (StorageLayer) sessionProvider.get(), (DeviceInfo) deviceInfoProvider.get(),
        (ClockSource) clockProvider.get());
  }

  public static CommonMeasurementFactory of(aq.a_2 setupProvider,
      aq.a_2 contextProvider, aq.a_2 deviceIdProvider,
      aq.a_2 networkMonitorProvider, aq.a_2 sessionProvider,
      aq.a_2 deviceInfoProvider, aq.a_2 clockProvider) {
    return new CommonMeasurementFactory(setupProvider, contextProvider, deviceIdProvider,
        networkMonitorProvider, sessionProvider, deviceInfoProvider, clockProvider);
  }

  public static de.daltalix.lib.iomb.measurements.common.a_2 createMeasurement(Measurement.Setup setup,
      Context context, DeviceId deviceId, NetworkMonitor networkMonitor, StorageLayer session,
      DeviceInfo deviceInfo, ClockSource clockSource) {
    return new de.daltalix.lib.iomb.measurements.common.a_2(setup, context, deviceId, networkMonitor,
        session, deviceInfo, clockSource);
  }
}
