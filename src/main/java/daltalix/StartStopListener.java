package daltalix;

import android.content.Context;

/***
 * Listener for start and stop callbacks.
 */
public interface StartStopListener {
    /**
     * Paired callbacks for start and stop, each given the current context.
     */
    void onStart(final Context context);

    void onStop(final Context context);
}
