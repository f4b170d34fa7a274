/*
 * Sends three queries about a list of application ids; each writes the BundleCallback first, then
 * the id array, and the reply arrives through that callback's onBundle. Only the transaction code
 * differs among them: 5, 7 and 6.
 */
package cast;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.l_2;

public final class CastServiceProxy extends a_2 {
    public CastServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.internal.ICastService");
    }

    public final void requestApplicationStatus(BundleCallback bundleCallback, String[] appIds) {
        Parcel G = G();
        l_2.e(G, bundleCallback);
        G.writeStringArray(appIds);
        c3(5, G);
    }

    public final void requestDeviceStatus(BundleCallback bundleCallback, String[] appIds) {
        Parcel G = G();
        l_2.e(G, bundleCallback);
        G.writeStringArray(appIds);
        c3(7, G);
    }

    public final void requestNamespaces(BundleCallback bundleCallback, String[] appIds) {
        Parcel G = G();
        l_2.e(G, bundleCallback);
        G.writeStringArray(appIds);
        c3(6, G);
    }
}
