/*
 * Builds a ClockSource from the Context its provider supplies. get constructs a new one each time,
 * and the static helpers let callers skip the factory instance.
 */
package app.core2;

import android.content.Context;
import aq.Provider;
import app.core2.Factory;

public final class ContextFactory implements Factory<ClockSource> {
  public final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ClockSource get() {
    return provideIOMBClock(contextProvider.get());
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static ClockSource provideIOMBClock(Context context) {
    return new ClockSource(context);
  }
}
