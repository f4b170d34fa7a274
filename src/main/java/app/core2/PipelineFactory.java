/*
 * Builds a Pipeline from two providers. get() casts the first value to Measurement.Setup and the
 * second to lh.u, then createPipeline calls the constructor.
 */
package app.core2;

import de.daltalix.lib.iomb.measurements.Measurement;

public final class PipelineFactory implements fn.b_2 {
  public final aq.a_2 setupProvider;

  /**
   * Must supply an lh.u, the type ServiceFactory returns.
   */
  public final aq.a_2 serviceProvider;

  public PipelineFactory(aq.a_2 setupProvider,
      aq.a_2 serviceProvider) {
    this.setupProvider = setupProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Pipeline get() {
    return createPipeline((Measurement.Setup) setupProvider.get(), (lh.u) serviceProvider.get());
  }

  public static PipelineFactory of(aq.a_2 setupProvider,
      aq.a_2 serviceProvider) {
    return new PipelineFactory(setupProvider, serviceProvider);
  }

  public static Pipeline createPipeline(Measurement.Setup setup, lh.u service) {
    return new Pipeline(setup, service);
  }
}
