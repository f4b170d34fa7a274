/*
 * Stand-in for play-services-base's internal Handler (the project's cast internals call it
 * handlers.LooperHandler): a Handler on a given looper.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
