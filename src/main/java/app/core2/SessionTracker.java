package app.core2;

import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor;

/** Plugin that follows the measurement session, with the network monitor, on its scheduler. */
public final class SessionTracker {
    public final dp.o_2 scheduler;
    public final NetworkMonitor networkMonitor;

    /**
     * Keeps the scheduler and monitor; the constructor starts no tracking itself.
     */
    public SessionTracker(dp.o_2 scheduler, NetworkMonitor networkMonitor) {
        this.scheduler = scheduler;
        this.networkMonitor = networkMonitor;
    }
}
