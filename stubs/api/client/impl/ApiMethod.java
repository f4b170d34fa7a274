/*
 * Stand-in for play-services-base's RemoteCall (a call run against a client with its completion) (not part of the project's copy of the API client
 * internals): only what the copied files call.
 */
package api.client.impl;

import android.os.RemoteException;

public interface ApiMethod<A, T> {
    void accept(A client, T completion) throws RemoteException;
}
