/*
 * Fans start and stop calls out to a fixed array of listeners, here one ConnectivityReceiver for
 * the owning session type, and logs each listener's state after forwarding.
 */
package daltalix;

import android.content.Context;

public class ReceiverComposite implements StartStopListener {

    public final StartStopListener[] receivers;
    public final SessionType owner;

    public ReceiverComposite(final SessionType sessionType) {
        owner = sessionType;
        receivers = new StartStopListener[]{new ConnectivityReceiver(owner)};
    }

    @Override
    public void onStart(final Context context) {
        for (final StartStopListener receiver : receivers) {
            receiver.onStart(context);
            // The boolean passed is false after start and true after stop.
            Log2.logReceiverState(receiver, false);
        }
    }

    @Override
    public void onStop(final Context context) {
        for (final StartStopListener receiver : receivers) {
            receiver.onStop(context);
            Log2.logReceiverState(receiver, true);
        }
    }
}
