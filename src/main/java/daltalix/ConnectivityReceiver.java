/*
 * Listens for connectivity-change broadcasts and logs InternetConnectionEvents on the session of
 * its SessionType. It logs Established or Lost when connectedness flips, and SwitchedInterface
 * when the connection type changes to anything but NONE. The first broadcast only records the
 * baseline state and interface, so no event is logged for it.
 */
package daltalix;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

public final class ConnectivityReceiver extends RegistrableReceiver {
    public final SessionType tracker;
    public boolean firstReceive = true;
    public boolean connected = false;
    public NetworkUtils.ConnectionType lastInterface = NetworkUtils.ConnectionType.UNKNOWN;

    public ConnectivityReceiver(final SessionType infoOnlineSessionId) {
        tracker = infoOnlineSessionId;
    }

    @Override
    public String getFilterAction() {
        return "android.net.conn.CONNECTIVITY_CHANGE";
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final BaseBundle extras = intent.getExtras();
        // Counts as connected unless the extras hold a noConnectivity key; missing extras also
        // count as connected.
        final boolean isConnected = extras == null || !extras.containsKey("noConnectivity");
        if (firstReceive) {
            firstReceive = false;
            connected = isConnected;
            lastInterface = NetworkUtils.getConnectionType(TrackingSession.getSession(tracker).session.getAppContext());
        } else {
            // Events fire only on a change, so repeated broadcasts with the same state log
            // nothing.
            if (isConnected != connected) {
                if (isConnected) {
                    TrackingSession.getSession(tracker).logEvent(new InternetConnectionEvent(InternetConnectionEvent.ConnectionState.Established));
                } else {
                    TrackingSession.getSession(tracker).logEvent(new InternetConnectionEvent(InternetConnectionEvent.ConnectionState.Lost));
                }
                connected = isConnected;
            }
            final NetworkUtils.ConnectionType currentInterface = NetworkUtils.getConnectionType(TrackingSession.getSession(tracker).session.getAppContext());
            // A switch to NONE is not logged and leaves lastInterface unchanged, so the sequence
            // WIFI, NONE, WIFI logs no switch at all.
            if (currentInterface != lastInterface && currentInterface != NetworkUtils.ConnectionType.NONE) {
                TrackingSession.getSession(tracker).logEvent(new InternetConnectionEvent(InternetConnectionEvent.ConnectionState.SwitchedInterface));
                lastInterface = currentInterface;
            }
        }
    }
}
