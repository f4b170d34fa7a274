/*
 * Produces the untyped Set that TrackerModule builds from an AutoAppLifecycleTracker, a
 * SessionTracker and a ClearProofToken. get fetches the three values from their providers and
 * hands them, with the module, to provideTracker. The result passes through Preconditions.c before
 * it is returned.
 */
package app.core2;

import aq.Provider;
import de.daltalix.lib.iomb.plugins.AutoAppLifecycleTracker;
import de.daltalix.lib.iomb.plugins.ClearProofToken;
import app.core2.Factory;
import fn.Preconditions;

import java.util.Set;

public final class TrackerSetFactory implements Factory<Set> {
  /**
   * Held as an instance rather than a provider, so the same module serves every get.
   */
  public final TrackerModule providerModule;

  public final Provider<AutoAppLifecycleTracker> trackerProvider;

  public final Provider<SessionTracker> sessionProvider;

  public final Provider<ClearProofToken> tokenProvider;

  public TrackerSetFactory(TrackerModule providerModule,
      Provider<AutoAppLifecycleTracker> trackerProvider,
      Provider<SessionTracker> sessionProvider, Provider<ClearProofToken> tokenProvider) {
    this.providerModule = providerModule;
    this.trackerProvider = trackerProvider;
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public Set get() {
    // Each call fetches all three providers again, in argument order.
    return provideTracker(providerModule, trackerProvider.get(), sessionProvider.get(), tokenProvider.get());
  }

  public static TrackerSetFactory create(TrackerModule providerModule,
      Provider<AutoAppLifecycleTracker> trackerProvider,
      Provider<SessionTracker> sessionProvider, Provider<ClearProofToken> tokenProvider) {
    return new TrackerSetFactory(providerModule, trackerProvider, sessionProvider, tokenProvider);
  }

  public static Set provideTracker(TrackerModule module,
      AutoAppLifecycleTracker tracker, SessionTracker sessionTracker, ClearProofToken clearProofToken) {
    return Preconditions.c(module.provideTracker(tracker, sessionTracker, clearProofToken));
  }
}
