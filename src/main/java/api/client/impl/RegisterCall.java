/*
 * A queued call, passing code 3 to RegisterBase, that registers a listener. run calls the register
 * method with the request's client and the task source, then stores the registration in the
 * request's map under the method's listener key. IsRegisteredCall later looks up and removes that
 * same entry. canRun and getRequiredFeatures come from the register method.
 */
package api.client.impl;

import com.google.android.gms.common.Feature;
import tasks.TaskSource;

public final class RegisterCall extends RegisterBase<Void> {

    public final ListenerRegistration registration;

    public RegisterCall(ListenerRegistration registration, TaskSource<Void> source) {
        super(3, source);
        this.registration = registration;
    }

    @Override
    public final void notifyResult(ResultNotifier notifier, boolean flag) {
    }


    @Override
    public final boolean canRun(ClientRequest<?> request) {
        return this.registration.registerMethod.isAutoResolve();
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientRequest<?> request) {
        return this.registration.registerMethod.getFeatures();
    }

    @Override
    public final void run(ClientRequest<?> request) {
        this.registration.registerMethod.register(request.getClient(), this.taskSource);
        ListenerHolder.Key key = this.registration.registerMethod.getListenerKey();
        // A null key skips storing, so such a registration cannot later be found by key.
        if (key != null) {
            request.getRegistrations().put(key, this.registration);
        }

    }
}
