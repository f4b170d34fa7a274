package app.core2;

import de.daltalix.lib.iomb.measurements.Measurement;

/** A measurement's event store: events serialized with the library's Moshi. */
public final class Pipeline {
    public final Measurement.Setup setup;
    public final lh.u moshi;

    /**
     * Stores both references; nothing is serialized at construction.
     */
    public Pipeline(Measurement.Setup setup, lh.u moshi) {
        this.setup = setup;
        this.moshi = moshi;
    }
}
