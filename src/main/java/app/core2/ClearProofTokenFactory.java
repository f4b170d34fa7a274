/*
 * Builds ClearProofToken instances from three injected providers. get() reads each one and casts
 * the values to dp.o_2, androidx.lifecycle.w_2 and ClockSource in that order. It passes them to
 * createClearProofToken, which calls the constructor.
 */
package app.core2;

import de.daltalix.lib.iomb.plugins.ClearProofToken;

public final class ClearProofTokenFactory implements fn.b_2 {
  public final aq.a_2 schedulerProvider;

  public final aq.a_2 lifecycleProvider;

  public final aq.a_2 clockProvider;

  public ClearProofTokenFactory(aq.a_2 schedulerProvider,
      aq.a_2 lifecycleProvider, aq.a_2 clockProvider) {
    this.schedulerProvider = schedulerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ClearProofToken get() {
    // Provider order matters: swapping two providers shows up as a ClassCastException at this
    // cast, not when the factory is built. Each call creates a fresh token.
    return createClearProofToken((dp.o_2) schedulerProvider.get(),
        (androidx.lifecycle.w_2) lifecycleProvider.get(), (ClockSource) clockProvider.get());
  }

  public static ClearProofTokenFactory of(aq.a_2 schedulerProvider,
      aq.a_2 lifecycleProvider, aq.a_2 clockProvider) {
    return new ClearProofTokenFactory(schedulerProvider, lifecycleProvider, clockProvider);
  }

  public static ClearProofToken createClearProofToken(dp.o_2 scheduler,
      androidx.lifecycle.w_2 lifecycle, ClockSource clockSource) {
    return new ClearProofToken(scheduler, lifecycle, clockSource);
  }
}
