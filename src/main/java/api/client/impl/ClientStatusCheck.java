/*
 * Adapts a ClientImpl to ReadinessCheck: isReady asks the client's isConnected again on every
 * call.
 */
package api.client.impl;

import support.ReadinessCheck;

public final class ClientStatusCheck implements ReadinessCheck {
    public final ClientImpl client;

    public ClientStatusCheck(ClientImpl client) {
        this.client = client;
    }

    @Override
    public final boolean isReady() {
        return this.client.isConnected();
    }
}
