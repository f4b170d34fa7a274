/*
 * Factory that turns the connection parameters it is given into a new CastServiceClient. The
 * apiOptions argument must be a d_2.c_2 or the cast throws ClassCastException; the client is built
 * from the context, looper, settings and both callbacks.
 */
package cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class CastClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 c(Context context, Looper looper, ClientSettings settings, Object apiOptions, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener onFailedListener) {
        com.google.android.gms.common.api.a_2.d_2.c_2 options = (com.google.android.gms.common.api.a_2.d_2.c_2) apiOptions;
        return new CastServiceClient(context, looper, settings, callbacks, onFailedListener);
    }
}
