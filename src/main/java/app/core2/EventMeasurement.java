package app.core2;

import de.daltalix.lib.iomb.measurements.Measurement;

/**
 * Measurement that also exposes an event stream.
 */
public interface EventMeasurement extends Measurement {
  /**
   * Event stream, in addition to the Measurement contract.
   */
  dp.i_2 getEvents();
}
