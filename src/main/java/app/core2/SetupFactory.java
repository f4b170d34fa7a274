/*
 * Turns the IOMBSetup from its provider into a Measurement.Setup by calling provideSetup on a
 * TrackerModule held directly, not through a provider. The module's result passes through
 * Preconditions.c before it is returned.
 */
package app.core2;

import aq.Provider;
import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;
import app.core2.Factory;
import fn.Preconditions;

public final class SetupFactory implements Factory<Measurement.Setup> {
  public final TrackerModule trackerModule;

  public final Provider<IOMBSetup> setupSource;

  public SetupFactory(TrackerModule trackerModule, Provider<IOMBSetup> setupSource) {
    this.trackerModule = trackerModule;
    this.setupSource = setupSource;
  }

  @Override
  public Measurement.Setup get() {
    // The setup source is fetched afresh on each get.
    return provideSetup(trackerModule, setupSource.get());
  }

  public static SetupFactory create(TrackerModule trackerModule,
      Provider<IOMBSetup> setupSource) {
    return new SetupFactory(trackerModule, setupSource);
  }

  public static Measurement.Setup provideSetup(TrackerModule module, IOMBSetup source) {
    return Preconditions.c(module.provideSetup(source));
  }
}
