package app.core2;

import android.content.Context;
import android.os.SystemClock;

/** The measurement's clock: wall time and time since boot. */
public final class ClockSource {
    public final Context context;

    public ClockSource(Context context) {
        this.context = context;
    }

    public long now() {
        return System.currentTimeMillis();
    }

    public long elapsed() {
        return SystemClock.elapsedRealtime();
    }
}
