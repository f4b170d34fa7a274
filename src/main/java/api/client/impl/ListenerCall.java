/*
 * Abstract base that holds a listener key; subclasses implement execute to act on a client of type
 * A and report through a Boolean task source.
 */
package api.client.impl;

import tasks.TaskSource;

public abstract class ListenerCall<A extends com.google.android.gms.common.api.a_2.b_2, L> {

    public final ListenerHolder.Key<L> listenerHolder;

    public ListenerCall(ListenerHolder.Key<L> key) {
        this.listenerHolder = key;
    }

    public ListenerHolder.Key<L> getListenerHolder() {
        return this.listenerHolder;
    }

    public abstract void execute(A client, TaskSource<Boolean> source);

}
