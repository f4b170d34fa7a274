/*
 * Produces an lh.u by calling createMoshi on the held AppModule and passing the result to
 * fn.d_2.c. Each get() repeats both calls.
 */
package app.core2;

public final class ServiceFactory implements fn.b_2 {
  /**
   * Holds the module itself, not a provider of it.
   */
  public final AppModule moduleProvider;

  public ServiceFactory(AppModule moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public lh.u get() {
    return provideService(moduleProvider);
  }

  public static ServiceFactory create(AppModule moduleProvider) {
    return new ServiceFactory(moduleProvider);
  }

  public static lh.u provideService(AppModule instance) {
    return fn.d_2.c(instance.createMoshi());
  }
}
