/*
 * Builds a Config from a Context and a dp.o_2 core, each fetched from its provider whenever get is
 * called. The static create and provideConfig let wiring code build the factory or the value
 * directly.
 */
package app.core2;

import android.content.Context;
import aq.Provider;
import app.core2.Factory;

public final class ConfigFactory implements Factory<Config> {
  public final Provider<Context> contextProvider;

  public final Provider<dp.o_2> coreProvider;

  public ConfigFactory(Provider<Context> contextProvider, Provider<dp.o_2> coreProvider) {
    this.contextProvider = contextProvider;
    this.coreProvider = coreProvider;
  }

  @Override
  public Config get() {
    // Both providers are queried on every call, so each call constructs a new Config.
    return provideConfig(contextProvider.get(), coreProvider.get());
  }

  public static ConfigFactory create(Provider<Context> contextProvider,
      Provider<dp.o_2> coreProvider) {
    return new ConfigFactory(contextProvider, coreProvider);
  }

  public static Config provideConfig(Context context, dp.o_2 core) {
    return new Config(context, core);
  }
}
