/*
 * Builds AutoAppLifecycleTracker instances from two injected providers. get() reads a value from
 * each provider and casts them to dp.o_2 and androidx.lifecycle.w_2. It hands them to
 * createAutoAppLifecycleTracker, which only calls the constructor.
 */
package app.core2;

import de.daltalix.lib.iomb.plugins.AutoAppLifecycleTracker;

public final class AutoAppLifecycleTrackerFactory implements fn.b_2 {
  public final aq.a_2 schedulerProvider;

  public final aq.a_2 lifecycleProvider;

  public AutoAppLifecycleTrackerFactory(aq.a_2 schedulerProvider,
      aq.a_2 lifecycleProvider) {
    this.schedulerProvider = schedulerProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public AutoAppLifecycleTracker get() {
    // Each call reads both providers again and makes a new tracker. A provider value of the wrong
    // type fails here with ClassCastException.
    return createAutoAppLifecycleTracker((dp.o_2) schedulerProvider.get(),
        (androidx.lifecycle.w_2) lifecycleProvider.get());
  }

  public static AutoAppLifecycleTrackerFactory of(aq.a_2 schedulerProvider,
      aq.a_2 lifecycleProvider) {
    return new AutoAppLifecycleTrackerFactory(schedulerProvider, lifecycleProvider);
  }

  public static AutoAppLifecycleTracker createAutoAppLifecycleTracker(
      dp.o_2 scheduler, androidx.lifecycle.w_2 lifecycle) {
    return new AutoAppLifecycleTracker(scheduler, lifecycle);
  }
}
