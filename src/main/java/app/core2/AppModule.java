/*
 * Supplies core objects for dependency wiring: a scheduler from SchedulerFactory, a lifecycle
 * owner attached to the given context, and a Moshi instance built with custom type adapters.
 */
package app.core2;

import android.content.Context;
import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.util.serialization.HashingTypeAdapter;
import de.daltalix.lib.iomb.util.serialization.InstantAdapter;
import de.daltalix.lib.iomb.util.serialization.UUIDAdapter;
import lh.Moshi;
import pq.Intrinsics;

public final class AppModule {

    public final dp.o_2 createCore() {
        // Each call asks SchedulerFactory again, passing 2 and the name IOL:Core.
        return SchedulerFactory.INSTANCE.createScheduler(2, "IOL:Core");
    }

    public final androidx.lifecycle.w_2 createLifecycleOwner(Context context) {
        Intrinsics.i(context, "context");
        ApplicationLifecycleOwner aplco = new ApplicationLifecycleOwner();
        // attach runs before the owner is returned, so callers get an owner already bound to the
        // context.
        aplco.attach(context);
        return aplco;
    }

    public final Moshi createMoshi() {
        Moshi moshi2 = new Moshi.Builder()
                .a(InstantAdapter.a)
                .b(Measurement.Setup.Companion.a())
                .a(HashingTypeAdapter.a)
                .a(UUIDAdapter.a)
                .build();
        Intrinsics.h(moshi2, "Builder()\n        .add(I…Adapter)\n        .build()");
        return moshi2;
    }
}
