/*
 * Supplies a lifecycle object from AppModule.createLifecycleOwner, fed the Context from
 * contextProvider. The context is fetched and the owner is created anew on each get, and the
 * result passes through fn.d_2.c.
 */
package app.core2;

import android.content.Context;

public final class LifecycleProvider implements fn.b_2 {
  public final AppModule module;
  public final aq.a_2 contextProvider;

  public LifecycleProvider(AppModule module, aq.a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static androidx.lifecycle.w_2 provideLifecycle(AppModule instance, Context context) {
    return fn.d_2.c(instance.createLifecycleOwner(context));
  }

  public static LifecycleProvider create(AppModule module, aq.a_2 contextProvider) {
    return new LifecycleProvider(module, contextProvider);
  }

  @Override
  public androidx.lifecycle.w_2 get() {
    // Reads the context provider at call time, so a later context is used if the provider changes.
    return provideLifecycle(module, (Context) contextProvider.get());
  }
}
