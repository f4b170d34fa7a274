/*
 * Builds an IOMBModule from ten dependencies, each supplied through its own provider. get fetches
 * every provider in constructor order and passes the values straight to
 * provideMeasurementController, which constructs a new module on each call. The static create and
 * provideMeasurementController let wiring code build either the factory or the module without
 * going through an instance.
 */
package app.core2;

import aq.Provider;
import de.daltalix.lib.iomb.measurements.common.MultiIdentifierBuilder;
import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;
import app.core2.Factory;

import java.util.Set;

public final class MeasurementControllerFactory implements Factory<IOMBModule> {
  public final Provider<IOMBSetup> setupProvider;

  public final Provider<dp.o_2> coreProvider;

  public final Provider<de.daltalix.lib.iomb.measurements.iomb.config.a_2> configProvider;

  public final Provider<Loader> loaderProvider;

  /**
   * Supplies the Pipeline that becomes the module's store argument.
   */
  public final Provider<Pipeline> eventStoreProvider;

  public final Provider<de.daltalix.lib.iomb.measurements.iomb.processor.a_2> processorProvider;

  public final Provider<NetworkMonitor> networkMonitorProvider;

  public final Provider<MultiIdentifierBuilder> identifierProvider;

  /**
   * Raw Set with no element type, handed to the module as is.
   */
  public final Provider<Set> componentSetProvider;

  /**
   * Yields a ClockSource, which becomes the module's last constructor argument.
   */
  public final Provider<ClockSource> contextProvider;

  public MeasurementControllerFactory(Provider<IOMBSetup> setupProvider,
      Provider<dp.o_2> coreProvider,
      Provider<de.daltalix.lib.iomb.measurements.iomb.config.a_2> configProvider,
      Provider<Loader> loaderProvider, Provider<Pipeline> eventStoreProvider,
      Provider<de.daltalix.lib.iomb.measurements.iomb.processor.a_2> processorProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<MultiIdentifierBuilder> identifierProvider,
      Provider<Set> componentSetProvider,
      Provider<ClockSource> contextProvider) {
    this.setupProvider = setupProvider;
    this.coreProvider = coreProvider;
    this.configProvider = configProvider;
    this.loaderProvider = loaderProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.processorProvider = processorProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.identifierProvider = identifierProvider;
    this.componentSetProvider = componentSetProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public IOMBModule get() {
    // Every provider is asked once per call, in argument order, so any work those providers do
    // happens in that order as well.
    return provideMeasurementController(setupProvider.get(), coreProvider.get(), configProvider.get(), loaderProvider.get(), eventStoreProvider.get(), processorProvider.get(), networkMonitorProvider.get(), identifierProvider.get(), componentSetProvider.get(), contextProvider.get());
  }

  public static MeasurementControllerFactory create(Provider<IOMBSetup> setupProvider,
      Provider<dp.o_2> coreProvider,
      Provider<de.daltalix.lib.iomb.measurements.iomb.config.a_2> configProvider,
      Provider<Loader> loaderProvider, Provider<Pipeline> eventStoreProvider,
      Provider<de.daltalix.lib.iomb.measurements.iomb.processor.a_2> processorProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<MultiIdentifierBuilder> identifierProvider,
      Provider<Set> componentSetProvider,
      Provider<ClockSource> contextProvider) {
    // Only wraps the ten providers; nothing is fetched until get runs.
    return new MeasurementControllerFactory(setupProvider, coreProvider, configProvider, loaderProvider, eventStoreProvider, processorProvider, networkMonitorProvider, identifierProvider, componentSetProvider, contextProvider);
  }

  public static IOMBModule provideMeasurementController(IOMBSetup setup, dp.o_2 core,
      de.daltalix.lib.iomb.measurements.iomb.config.a_2 config, Loader loader, Pipeline store,
      de.daltalix.lib.iomb.measurements.iomb.processor.a_2 processor,
      NetworkMonitor networkMonitor,
      MultiIdentifierBuilder identifier, Set componentSet, ClockSource context) {
    // Arguments reach IOMBModule in the order received, with no checks made here.
    return new IOMBModule(setup, core, config, loader, store, processor, networkMonitor, identifier, componentSet, context);
  }
}
