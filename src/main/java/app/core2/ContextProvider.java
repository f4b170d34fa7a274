package app.core2;

import android.content.Context;

/**
 * Creates a DeviceId from the Context that the wrapped provider supplies; each get call builds a
 * new DeviceId.
 */
public final class ContextProvider implements fn.b_2 {

  public final aq.a_2 contextProvider;

  public ContextProvider(aq.a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DeviceId provideContextHelper(Context context) {
    return new DeviceId(context);
  }

  public static ContextProvider create(aq.a_2 contextProvider) {
    return new ContextProvider(contextProvider);
  }

  @Override
  public DeviceId get() {
    // The cast needs contextProvider to yield an android Context.
    return provideContextHelper((Context) contextProvider.get());
  }
}
