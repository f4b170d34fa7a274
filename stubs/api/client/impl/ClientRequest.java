/*
 * Stand-in for play-services-base's client connection of one API (GoogleApiManager's per-API connection) (not part of the project's copy of the API client
 * internals): only what the copied files call.
 */
package api.client.impl;

import com.google.android.gms.common.api.a_2;
import java.util.HashMap;
import java.util.Map;

public final class ClientRequest<O> {
    private final a_2.f_2 client;
    private final Map<ListenerHolder.Key<?>, ListenerRegistration> registrations = new HashMap<>();
    private int callCount;

    public ClientRequest(a_2.f_2 client) {
        this.client = client;
    }

    public a_2.f_2 getClient() {
        return client;
    }

    public Map<ListenerHolder.Key<?>, ListenerRegistration> getRegistrations() {
        return registrations;
    }

    public void recordCall() {
        callCount++;
    }

    public int getCallCount() {
        return callCount;
    }
}
