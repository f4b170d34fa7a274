/*
 * A queued call, passing code 4 to RegisterBase, that works on the ListenerRegistration stored
 * under clientKey in the request's registrations map. canRun and getRequiredFeatures read that
 * registration's register method. run removes the entry, runs the unregister method with this
 * call's task source and clears the register method's listener. When no entry exists, run
 * completes the task with FALSE instead. notifyResult does nothing.
 */
package api.client.impl;

import com.google.android.gms.common.Feature;
import tasks.TaskSource;

public final class IsRegisteredCall extends RegisterBase<Boolean> {

    public final ListenerHolder.Key<?> clientKey;

    public IsRegisteredCall(ListenerHolder.Key<?> key, TaskSource<Boolean> source) {
        super(4, source);
        this.clientKey = key;
    }

    @Override
    public final void notifyResult(ResultNotifier notifier, boolean flag) {
    }

    @Override
    public final boolean canRun(ClientRequest<?> request) {
        ListenerRegistration registration = (ListenerRegistration) request.getRegistrations().get(this.clientKey);
        // A missing registration gives false, so the call is not auto-resolved.
        return registration != null && registration.registerMethod.isAutoResolve();
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientRequest<?> request) {
        ListenerRegistration registration = (ListenerRegistration) request.getRegistrations().get(this.clientKey);
        // Returns null when nothing is registered under the key.
        return registration == null ? null : registration.registerMethod.getFeatures();
    }

    @Override
    public final void run(ClientRequest<?> request) {
        // remove both fetches and drops the entry, so a second run for the same key finds nothing
        // and takes the FALSE branch.
        ListenerRegistration registration = (ListenerRegistration) request.getRegistrations().remove(this.clientKey);
        if (registration != null) {
            registration.unregisterMethod.execute(request.getClient(), this.taskSource);
            registration.registerMethod.clearListener();
        } else {
            this.taskSource.trySetResult(Boolean.FALSE);
        }
    }
}
