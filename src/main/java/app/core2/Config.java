package app.core2;

import android.content.Context;

/** The library-wide configuration, loaded on the core scheduler. */
public final class Config {
    public final Context context;
    public final dp.o_2 scheduler;

    public Config(Context context, dp.o_2 scheduler) {
        this.context = context;
        this.scheduler = scheduler;
    }
}
