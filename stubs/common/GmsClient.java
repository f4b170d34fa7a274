/*
 * Stand-in for play-services-basement's GmsClient (the project's cast internals call it
 * common.GmsClient): a client of one Play services service, an API Client of the cast internals'
 * Api. Play services can't be bound here; disconnect only drops the bound interface.
 */
package common;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.internal.ClientSettings;
import support.BaseClient;

public abstract class GmsClient<T extends IInterface> extends BaseClient<T> implements a_2.f_2 {
    protected final Context context;
    protected final int serviceId;
    private T service;

    /**
     * The looper, settings and both listeners are dropped here; the real GmsClient keeps them to
     * report connection results.
     */
    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        this.context = context;
        this.serviceId = serviceId;
    }

    public abstract String getServiceInterfaceName();

    public abstract String getServiceAction();

    public abstract boolean requiresAccount();

    public abstract int getMinApkVersion();

    public abstract T createServiceInterface(IBinder binder);

    public abstract Feature[] getFeatures();

    /** disconnect */
    @Override
    public void c() {
        service = null;
    }
}
