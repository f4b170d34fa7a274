/*
 * Describes how to bind to the cast service: the interface name and bind action it reports, that
 * an account is required, the minimum APK version and the feature list. createServiceInterface
 * turns the bound IBinder into a CastServiceProxy for later calls.
 */
package cast;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import castapi.CastFeatures;
import com.google.android.gms.common.internal.ClientSettings;
import common.GmsClient;
import com.google.android.gms.common.Feature;

public final class CastServiceClient extends GmsClient {
    public CastServiceClient(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 161, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    public final String getServiceInterfaceName() {
        // This name must equal the descriptor queried in createServiceInterface and passed by
        // CastServiceProxy, or the local lookup never matches.
        return "com.google.android.gms.cast.internal.ICastService";
    }

    @Override
    public final String getServiceAction() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }

    @Override
    public final boolean requiresAccount() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        CastServiceProxy castServiceProxy;
        // A null binder yields a null interface rather than a proxy wrapping nothing.
        if (binder == null) {
            castServiceProxy = null;
        } else {
            // queryLocalInterface returns the object itself when it lives in the same process;
            // otherwise the binder is wrapped in a new proxy.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
            if (queryLocalInterface instanceof CastServiceProxy) {
                castServiceProxy = (CastServiceProxy) queryLocalInterface;
            } else {
                castServiceProxy = new CastServiceProxy(binder);
            }
        }
        return castServiceProxy;
    }

    @Override
    public final Feature[] getFeatures() {
        return CastFeatures.FEATURES;
    }
}
