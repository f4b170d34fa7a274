/*
 * Reads the active network through ConnectivityManager to tell whether the device is online and
 * what kind of link it uses.
 */
package daltalix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's connection, as events report it ("network") and dispatch checks it. */
public final class NetworkUtils {

    /**
     * Each constant carries the lowercase label that is reported for it.
     */
    public enum ConnectionType {
        UNKNOWN("unknown"), NONE("none"), WIFI("wifi"), MOBILE("mobile"), ETHERNET("ethernet");

        public final String name;

        ConnectionType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Returns null for a null context, a missing ConnectivityManager, no active network, or a
     * missing ACCESS_NETWORK_STATE permission; the missing permission is logged.
     */
    public static NetworkInfo activeNetwork(Context context) {
        if (context == null) return null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm != null ? cm.getActiveNetworkInfo() : null;
        } catch (SecurityException e) {
            Log2.logPermissionNeeded("android.permission.ACCESS_NETWORK_STATE", "check the internet connection");
            return null;
        }
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * A null context gives UNKNOWN and no connected network gives NONE. For example, a connected
     * TYPE_WIFI network gives WIFI, while any unlisted network type gives UNKNOWN.
     */
    public static ConnectionType getConnectionType(Context context) {
        if (context == null) return ConnectionType.UNKNOWN;
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) return ConnectionType.NONE;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI: return ConnectionType.WIFI;
            case ConnectivityManager.TYPE_MOBILE: return ConnectionType.MOBILE;
            case ConnectivityManager.TYPE_ETHERNET: return ConnectionType.ETHERNET;
            default: return ConnectionType.UNKNOWN;
        }
    }
}
