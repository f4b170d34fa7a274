package app.core2;

import java.util.LinkedHashSet;
import java.util.Set;

import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;
import de.daltalix.lib.iomb.plugins.AutoAppLifecycleTracker;
import de.daltalix.lib.iomb.plugins.ClearProofToken;

/** Provides the census setup as a measurement setup and the set of plugins it runs. */
public final class TrackerModule {
    /**
     * The census setup already is a Measurement.Setup, so it is returned unchanged.
     */
    public Measurement.Setup provideSetup(IOMBSetup setup) {
        return setup;
    }

    public Set provideTracker(AutoAppLifecycleTracker tracker, SessionTracker sessionTracker, ClearProofToken clearProofToken) {
        // LinkedHashSet keeps insertion order: lifecycle tracker, session tracker, then proof
        // token. An argument passed twice appears once.
        Set<Object> plugins = new LinkedHashSet<>();
        plugins.add(tracker);
        plugins.add(sessionTracker);
        plugins.add(clearProofToken);
        return plugins;
    }
}
