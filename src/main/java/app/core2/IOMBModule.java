/*
 * Holds the ten collaborators that one IOMBSetup measurement runs on. Each sits in a public final
 * field set once by the constructor; the class has no logic of its own.
 */
package app.core2;

import java.util.Set;

import de.daltalix.lib.iomb.measurements.common.MultiIdentifierBuilder;
import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;

/** The census measurement's controller: everything one IOMb measurement runs on. */
public final class IOMBModule {
    public final IOMBSetup setup;
    public final dp.o_2 scheduler;
    public final de.daltalix.lib.iomb.measurements.iomb.config.a_2 config;
    public final Loader loader;
    public final Pipeline store;
    public final de.daltalix.lib.iomb.measurements.iomb.processor.a_2 processor;
    public final NetworkMonitor networkMonitor;
    public final MultiIdentifierBuilder identifiers;
    /**
     * A raw Set. TrackerModule builds it as a LinkedHashSet of three plugins, kept in insertion
     * order.
     */
    public final Set plugins;
    public final ClockSource clockSource;

    public IOMBModule(IOMBSetup setup, dp.o_2 scheduler, de.daltalix.lib.iomb.measurements.iomb.config.a_2 config,
            Loader loader, Pipeline store, de.daltalix.lib.iomb.measurements.iomb.processor.a_2 processor,
            NetworkMonitor networkMonitor, MultiIdentifierBuilder identifiers, Set plugins, ClockSource clockSource) {
        // Arguments are stored as given, without checks, so a null argument stays null.
        this.setup = setup;
        this.scheduler = scheduler;
        this.config = config;
        this.loader = loader;
        this.store = store;
        this.processor = processor;
        this.networkMonitor = networkMonitor;
        this.identifiers = identifiers;
        this.plugins = plugins;
        this.clockSource = clockSource;
    }
}
