/*
 * Stand-in for play-services-base's GoogleApiClient's connection state (not part of the project's copy of the API client
 * internals): only what the copied files call.
 */
package api.client.impl;

import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Result;

public interface ConnectionState {
    <A extends com.google.android.gms.common.api.a_2.b_2, T extends com.google.android.gms.common.api.internal.a_2<? extends Result, A>> T execute(T method);

    void connect();

    boolean isConnected();

    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);

    void onConnectionFailed(ConnectionResult result, com.google.android.gms.common.api.a_2<?> api, boolean flag);

    void clearPending();
}
