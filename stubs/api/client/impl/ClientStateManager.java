/*
 * Stand-in for play-services-base's GoogleApiClient's connection state manager (not part of the project's copy of the API client
 * internals): only what the copied files call.
 */
package api.client.impl;

import com.google.android.gms.common.api.a_2;
import java.util.HashMap;
import java.util.Map;

public final class ClientStateManager {
    public final Map<a_2.g_2<?>, a_2.f_2> clients = new HashMap<>();
    public final ClientImpl owner;
    public boolean connecting;

    public ClientStateManager(ClientImpl owner) {
        this.owner = owner;
    }

    public void startConnecting() {
        connecting = true;
    }
}
