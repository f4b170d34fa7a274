package app.core2;

import de.daltalix.lib.iomb.measurements.Measurement;

/**
 * Builds a measurement client from a Setup through SchedulerFactory.
 */
public final class MeasurementModule {
    public final dp.o_2 createClient(Measurement.Setup setup) {
        pq.s_2.i(setup, "setup");
        // The setup's measurement key is passed along with the fixed 2.
        return SchedulerFactory.INSTANCE.createScheduler(2, setup.getMeasurementKey());
    }
}
