package app.core2;

import de.daltalix.lib.iomb.measurements.iomb.IOMBConfig;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;

/**
 * DI component for IOMB measurement.
 */
public interface IOMBComponent {
  /**
   * Creates the component for a setup and config.
   */
  interface Factory {
    IOMBComponent create(IOMBSetup setup, IOMBConfig config);
  }

  /**
   * Returns the IOMBModule held by this component.
   */
  IOMBModule getProcessor();
}
