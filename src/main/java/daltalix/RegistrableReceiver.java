/*
 * BroadcastReceiver tied to a start/stop lifecycle: onStart registers it for the one action its
 * subclass names, and onStop unregisters it. The registered flag turns a repeated start or stop
 * into a logged error instead of a second platform call.
 */
package daltalix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public abstract class RegistrableReceiver extends BroadcastReceiver implements StartStopListener {

    /**
     * Subclasses supply the single action the IntentFilter matches.
     */
    public abstract String getFilterAction();

    @Override
    public void onStart(Context context) {

        if (this.registered) {
            DebugLog.logError(this.getClass().getSimpleName() + " is already registered!");
            return;
        }

        // The flag is set only after registerReceiver returns, so a throwing call leaves the
        // receiver marked unregistered.
        context.registerReceiver(this, new IntentFilter(this.getFilterAction()));
        this.registered = true;
    }

    @Override
    public void onStop(Context context) {

        if (!this.registered) {
            DebugLog.logError(this.getClass().getSimpleName() + " is NOT registered!");
            return;
        }

        context.unregisterReceiver(this);
        this.registered = false;
    }


    /**
     * Tracks registration because unregistering a receiver that was never registered makes the
     * platform throw IllegalArgumentException.
     */
    public boolean registered = false;
}
