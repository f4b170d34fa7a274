/*
 * A Runnable that calls ClientImpl.restart on a client held only through a WeakReference, so the
 * pending runnable does not keep the client reachable; once the client has been collected, run
 * does nothing.
 */
package api.client.impl;

import java.lang.ref.WeakReference;

public final class WeakClientRunnable extends ClientRunnable {
    public final WeakReference<ClientImpl> clientRef;

    public WeakClientRunnable(ClientImpl clientImpl) {
        this.clientRef = new WeakReference<>(clientImpl);
    }

    @Override
    public final void run() {
        ClientImpl client = this.clientRef.get();
        if (client == null) {
            return;
        }
        ClientImpl.restart(client);
    }
}
