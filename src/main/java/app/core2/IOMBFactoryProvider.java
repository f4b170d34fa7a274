/*
 * Supplies IOMBSession objects. get() casts the held provider's value to IOMBComponent.Factory and
 * wraps it in a new IOMBSession through createSession, so each call yields a fresh session.
 */
package app.core2;

public final class IOMBFactoryProvider implements fn.b_2 {
  public final aq.a_2 providerProvider;

  public IOMBFactoryProvider(aq.a_2 providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public IOMBSession get() {
    return createSession((IOMBComponent.Factory) providerProvider.get());
  }

  public static IOMBFactoryProvider of(aq.a_2 providerProvider) {
    return new IOMBFactoryProvider(providerProvider);
  }

  public static IOMBSession createSession(IOMBComponent.Factory provider) {
    return new IOMBSession(provider);
  }
}
