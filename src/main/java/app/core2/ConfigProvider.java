package app.core2;

import de.daltalix.lib.iomb.measurements.Measurement;

/**
 * Builds the iomb config object from the Measurement.Setup that setupProvider yields; each get
 * reads the setup again and creates a new config.
 */
public final class ConfigProvider implements fn.b_2 {
  public final aq.a_2 setupProvider;

  public ConfigProvider(aq.a_2 setupProvider) {
    this.setupProvider = setupProvider;
  }

  public static de.daltalix.lib.iomb.measurements.iomb.config.a_2 provideConfig(Measurement.Setup setup) {
    return new de.daltalix.lib.iomb.measurements.iomb.config.a_2(setup);
  }

  public static ConfigProvider create(aq.a_2 setupProvider) {
    return new ConfigProvider(setupProvider);
  }

  @Override
  public de.daltalix.lib.iomb.measurements.iomb.config.a_2 get() {
    // The cast throws ClassCastException if setupProvider yields anything other than a
    // Measurement.Setup.
    return provideConfig((Measurement.Setup) setupProvider.get());
  }
}
