/*
 * Assembles the IOMB processor (de.daltalix.lib.iomb.measurements.iomb.processor.a_2) from seven
 * injected providers. get() reads each provider and casts the values to createProcessor's
 * parameter types in order. createProcessor forwards them unchanged to the constructor. The
 * constructor and of() only store providers.
 */
package app.core2;

import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.common.LibraryInfoBuilder;

public final class IOMBProcessorFactory implements fn.b_2 {
  public final aq.a_2 setupProvider;

  public final aq.a_2 ownerProvider;

  public final aq.a_2 configProvider;

  public final aq.a_2 builderProvider;

  public final aq.a_2 measurementProvider;

  /**
   * Must supply a Clock, because get() casts its value to Clock and passes it as the processor's
   * session argument.
   */
  public final aq.a_2 sessionStoreProvider;

  /**
   * Supplies the ClockSource, which is a separate type from the Clock above.
   */
  public final aq.a_2 clockProvider;

  public IOMBProcessorFactory(aq.a_2 setupProvider,
      aq.a_2 ownerProvider, aq.a_2 configProvider,
      aq.a_2 builderProvider, aq.a_2 measurementProvider,
      aq.a_2 sessionStoreProvider, aq.a_2 clockProvider) {
    this.setupProvider = setupProvider;
    this.ownerProvider = ownerProvider;
    this.configProvider = configProvider;
    this.builderProvider = builderProvider;
    this.measurementProvider = measurementProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public de.daltalix.lib.iomb.measurements.iomb.processor.a_2 get() {
    // Every call reads all providers again and builds a new processor. The measurement provider
    // must yield the common a_2 type that CommonMeasurementFactory builds, and any mismatch throws
    // ClassCastException here.
    return createProcessor((Measurement.Setup) setupProvider.get(), (dp.o_2) ownerProvider.get(),
        (lh.u) configProvider.get(), (LibraryInfoBuilder) builderProvider.get(),
        (de.daltalix.lib.iomb.measurements.common.a_2) measurementProvider.get(),
        (Clock) sessionStoreProvider.get(), (ClockSource) clockProvider.get());
  }

  public static IOMBProcessorFactory of(aq.a_2 setupProvider,
      aq.a_2 ownerProvider, aq.a_2 configProvider,
      aq.a_2 builderProvider, aq.a_2 measurementProvider,
      aq.a_2 sessionStoreProvider, aq.a_2 clockProvider) {
    return new IOMBProcessorFactory(setupProvider, ownerProvider, configProvider, builderProvider,
        measurementProvider, sessionStoreProvider, clockProvider);
  }

  public static de.daltalix.lib.iomb.measurements.iomb.processor.a_2 createProcessor(Measurement.Setup setup,
      dp.o_2 owner, lh.u config, LibraryInfoBuilder info,
      de.daltalix.lib.iomb.measurements.common.a_2 measurement, Clock session,
      ClockSource clockSource) {
    return new de.daltalix.lib.iomb.measurements.iomb.processor.a_2(setup, owner, config, info,
        measurement, session, clockSource);
  }
}
