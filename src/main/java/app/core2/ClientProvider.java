package app.core2;

/**
 * Supplies a dp.o_2 built by AppModule.createCore; every get call asks the module for a fresh core
 * rather than caching one.
 */
public final class ClientProvider implements fn.b_2 {
  public final AppModule module;

  public ClientProvider(AppModule module) {
    this.module = module;
  }

  public static ClientProvider create(AppModule module) {
    return new ClientProvider(module);
  }

  public static dp.o_2 provideClient(AppModule instance) {
    return fn.d_2.c(instance.createCore());
  }

  @Override
  public dp.o_2 get() {
    return provideClient(module);
  }
}
