/*
 * Stand-in for play-services-base's RegistrationMethods (not part of the project's copy of the API client
 * internals): only what the copied files call.
 */
package api.client.impl;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.a_2;
import tasks.TaskSource;

public final class ListenerRegistration {
    public final RegisterMethod registerMethod;
    public final ListenerCall unregisterMethod;

    public ListenerRegistration(RegisterMethod registerMethod, ListenerCall unregisterMethod) {
        this.registerMethod = registerMethod;
        this.unregisterMethod = unregisterMethod;
    }

    /** RegisterListenerMethod */
    public abstract static class RegisterMethod {
        public abstract boolean isAutoResolve();

        public abstract Feature[] getFeatures();

        public abstract void clearListener();

        public abstract void register(a_2.f_2 client, TaskSource<Void> source);

        public abstract ListenerHolder.Key getListenerKey();
    }
}
