/*
 * Stand-in for play-services-base's GoogleApiClientImpl (not part of the project's copy of the API client
 * internals): only what the copied files call.
 */
package api.client.impl;

import java.util.Collections;
import java.util.Set;

public class ClientImpl {
    public Set<Object> scopes = Collections.emptySet();
    private boolean connected;

    public static void resume(ClientImpl client) {
        client.connected = true;
    }

    public static void restart(ClientImpl client) {
        client.connected = false;
        resume(client);
    }

    public boolean isConnected() {
        return connected;
    }
}
