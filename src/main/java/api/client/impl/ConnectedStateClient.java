/*
 * One ConnectionState used by a ClientStateManager. connect hands off to the manager's
 * startConnecting, and the three connection callbacks do nothing. clearPending calls c on every
 * client in the manager's clients map and then resets the owner's scopes to an empty set.
 */
package api.client.impl;

import android.os.Bundle;

import java.util.Collections;
import java.util.Iterator;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Result;

public final class ConnectedStateClient implements ConnectionState {

    @NotOnlyInitialized
    public final ClientStateManager manager;

    public ConnectedStateClient(ClientStateManager manager) {
        this.manager = manager;
    }

    @Override
    public final <A extends com.google.android.gms.common.api.a_2.b_2, T extends com.google.android.gms.common.api.internal.a_2<? extends Result, A>> T execute(T method) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public final void connect() {
        this.manager.startConnecting();
    }

    @Override
    public final boolean isConnected() {
        return true;
    }

    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, com.google.android.gms.common.api.a_2<?> api, boolean flag) {
    }

    @Override
    public final void clearPending() {
        // Uses a raw iterator, so each value is cast to f_2 before c is called; a value of another
        // type would throw ClassCastException.
        Iterator iterator = this.manager.clients.values().iterator();
        while (iterator.hasNext()) {
            ((com.google.android.gms.common.api.a_2.f_2) iterator.next()).c();
        }
        // Collections.emptySet returns an immutable set, so later code must replace owner.scopes
        // rather than add to it.
        this.manager.owner.scopes = Collections.emptySet();
    }

}
