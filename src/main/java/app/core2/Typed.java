/*
 * Declares a type that reports its Measurement.Type.
 */
package app.core2;

import de.daltalix.lib.iomb.measurements.Measurement;

public interface Typed {
   Measurement.Type getType();
}
