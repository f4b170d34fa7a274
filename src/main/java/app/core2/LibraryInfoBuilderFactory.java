/*
 * Supplies a LibraryInfoBuilder on each get() call. The single provider's value is cast to
 * Measurement.Setup and passed to createLibraryInfoBuilder, which calls the constructor.
 */
package app.core2;

import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.common.LibraryInfoBuilder;

public final class LibraryInfoBuilderFactory implements fn.b_2 {
  public final aq.a_2 setupProvider;

  public LibraryInfoBuilderFactory(aq.a_2 setupProvider) {
    this.setupProvider = setupProvider;
  }

  @Override
  public LibraryInfoBuilder get() {
    // There is no caching: each call reads the provider again and returns a new builder.
    return createLibraryInfoBuilder((Measurement.Setup) setupProvider.get());
  }

  public static LibraryInfoBuilderFactory of(aq.a_2 setupProvider) {
    return new LibraryInfoBuilderFactory(setupProvider);
  }

  public static LibraryInfoBuilder createLibraryInfoBuilder(Measurement.Setup setup) {
    return new LibraryInfoBuilder(setup);
  }
}
