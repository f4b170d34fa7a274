package app.core2;

import de.daltalix.lib.iomb.measurements.Measurement;

/**
 * Supplies the dp.o_2 client that MeasurementModule.createClient builds from the Setup in
 * setupProvider. The module is fixed at construction, but the setup is read and a new client is
 * created on every get call.
 */
public final class MeasurementProvider implements fn.b_2 {
  public final MeasurementModule moduleProvider;
  public final aq.a_2 setupProvider;

  public MeasurementProvider(MeasurementModule moduleProvider, aq.a_2 setupProvider) {
    this.moduleProvider = moduleProvider;
    this.setupProvider = setupProvider;
  }

  public static dp.o_2 provideClient(MeasurementModule instance, Measurement.Setup setup) {
    return fn.d_2.c(instance.createClient(setup));
  }

  public static MeasurementProvider create(MeasurementModule moduleProvider, aq.a_2 setupProvider) {
    return new MeasurementProvider(moduleProvider, setupProvider);
  }

  @Override
  public dp.o_2 get() {
    // The cast requires setupProvider to yield a Measurement.Setup.
    return provideClient(moduleProvider, (Measurement.Setup) setupProvider.get());
  }
}
